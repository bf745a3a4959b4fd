package app.npc.tracker;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.saradomin.SquireSaraConfig;

@TaskDesc(
        name = "Restoring Prayer at Altar",
        priority = 30
)
public class RestorePrayerTask extends Task {
    private final NpcTracker npcTracker;
    private static int[] IntConstants;
    private final SquireSaraConfig config;

    static {
        RestorePrayerTask.initIntConstants();
    }

    public boolean run() {
        return IntConstants[0] != 0;
    }

    private static void initIntConstants() {
        RestorePrayerTask.IntConstants = new int[1];
        RestorePrayerTask.IntConstants[0] = (0xd2 ^ 0xb1 ^ (0xf0 ^ 0x85)) & (0x30 ^ 0x40 ^ (0xcf ^ 0xa9) ^ -" ".length());
    }

    @Inject
    public RestorePrayerTask(SquireSaraConfig config, NpcTracker npcTracker) {
        this.config = config;
        this.npcTracker = npcTracker;
    }
}
