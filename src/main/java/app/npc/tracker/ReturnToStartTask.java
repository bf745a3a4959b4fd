package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.util.Objects;

import lombok.RequiredArgsConstructor;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Returning back to starting tile", blocking = true)
@RequiredArgsConstructor(onConstructor_ = @Inject)
public class ReturnToStartTask extends Task {
    private final NpcTracker npcTracker;
    private final RegionRoute regionRoute;
    private final ItemSelector itemSelector;

    @Override
    public boolean run() {
        if (!npcTracker.isLocalPlayerInArea()) {
            return false;
        }

        var target = npcTracker.getTarget();
        if (Objects.nonNull(target) && target.isDeadOrDying()) {
            return false;
        }

        if (npcTracker.isTargetAlive()) {
            return false;
        }

        if (npcTracker.getTicksRemaining() > 10 && (npcTracker.isLiveMinionNearby() || itemSelector.findMostValuableGroundItem().isPresent())) {
            return false;
        }

        WorldPoint home = regionRoute.getHomeWorldPoint();
        if (Movement.shouldWalk() && !home.equals(Players.getLocal().getWorldLocation())) {
            Movement.walk(home);
        }

        return true;
    }
}
