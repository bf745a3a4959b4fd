/*
 * Turns the player's run mode on unless it is already on or the run-off setting applies; run()
 * returns true only when it actually toggles run, and false when it leaves things as they are.
 */
package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run", priority = 10)
public class EnableRunTask extends Task {
    private final SquireSaraConfig config;
    private final NpcTracker npcTracker;

    @Inject
    public EnableRunTask(SquireSaraConfig config, NpcTracker npcTracker) {
        this.config = config;
        this.npcTracker = npcTracker;
    }

    @Override
    public boolean run() {
        if (Movement.isRunEnabled()) {
            return false;
        }

        // With the run-off option set, run stays off while the target is dead and more than 10
        // ticks remain; for example 11 ticks remaining skips the toggle, 10 lets it through.
        if (config.turnOffRun() && !npcTracker.isTargetAlive() && npcTracker.getTicksRemaining() > 10) {
            return false;
        }

        Movement.toggleRun();
        return true;
    }
}
