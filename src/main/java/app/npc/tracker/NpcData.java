package app.npc.tracker;

import net.runelite.api.NPC;

/**
 * Tells the minions of the room apart from other NPCs.
 */
public final class NpcData {
    private NpcData() {
    }

    // The minion the NPC is, or null for any other NPC.
    public static MinionId find(NPC npc) {
        for (MinionId minion : MinionId.values()) {
            if (minion.getId() == npc.getId()) {
                return minion;
            }
        }
        return null;
    }
}
