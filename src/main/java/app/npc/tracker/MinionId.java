/*
 * Ties each room minion to the NPC id that NpcData.find matches against.
 */
package app.npc.tracker;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum MinionId {
    STARLIGHT(2206),
    GROWLER(2207),
    BREE(2208);

    private final int id;
}
