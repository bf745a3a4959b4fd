package app.npc.tracker;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;

/**
 * The attack of each minion, by its animation and projectile, and the prayer that protects from it.
 */
@RequiredArgsConstructor
public enum PrayerSource {
    STARLIGHT(MinionId.STARLIGHT, 6376, -1, Prayer.PROTECT_FROM_MELEE),
    GROWLER(MinionId.GROWLER, 7037, 1183, Prayer.PROTECT_FROM_MAGIC),
    BREE(MinionId.BREE, 7026, 1190, Prayer.PROTECT_FROM_MISSILES);

    private final MinionId minion;
    @Getter
    private final int animation;
    // -1 for a melee attack, which has none
    private final int projectile;
    @Getter
    private final Prayer prayer;

    public static PrayerSource forNpc(NPC npc) {
        MinionId minion = NpcData.find(npc);
        for (PrayerSource source : values()) {
            if (source.minion == minion) {
                return source;
            }
        }
        return null;
    }

    public static PrayerSource forProjectile(Projectile projectile) {
        for (PrayerSource source : values()) {
            if (source.projectile == projectile.getId()) {
                return source;
            }
        }
        return null;
    }
}
