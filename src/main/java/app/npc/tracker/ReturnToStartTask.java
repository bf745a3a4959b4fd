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
    private final NpcTracker state;
    private final RegionRoute startTiles;
    private final ItemSelector targets;

    @Override
    public boolean run() {
        if (!state.isLocalPlayerInArea()) {
            return false;
        }

        var target = state.getTarget();
        if (Objects.nonNull(target) && target.isDeadOrDying()) {
            return false;
        }

        if (state.isTargetAlive()) {
            return false;
        }

        if (state.getTicksRemaining() > 10 && (state.isTargetNearby() || targets.findMostValuableGroundItem().isPresent())) {
            return false;
        }

        WorldPoint home = startTiles.getHomeWorldPoint();
        if (Movement.shouldWalk() && !home.equals(Players.getLocal().getWorldLocation())) {
            Movement.walk(home);
        }

        return true;
    }
}
