package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

/**
 * Runs only while the local player is in the area, the target is alive, no current route point is
 * set and the player is standing still.
 */
@TaskDesc(
        name = "Recovering from getting stuck on a tile",
        priority = 10
)
public class StuckTileRecovery extends Task {

    private final NpcTracker npcTracker;
    private final RegionRoute regionRoute;

    @Inject
    public StuckTileRecovery(NpcTracker npcTracker, RegionRoute regionRoute) {
        this.npcTracker = npcTracker;
        this.regionRoute = regionRoute;
    }

    public boolean run() {
        if (npcTracker.isLocalPlayerInArea()) {
            if (npcTracker.isTargetAlive()) {
                // A moving player is left alone, so a walk already in progress is never replaced
                // by this one.
                if (regionRoute.getCurrentPoint() == null && !Players.getLocal().isMoving()) {
                    WorldPoint point = regionRoute.getNearestWorldPoint();
                    // No nearest point means nothing to recover to, so the task reports no work.
                    if (point == null) {
                        return false;
                    }
                    Movement.walkTo(point);
                    return true;
                }
                return false;
            }
        }
        return false;
    }
}
