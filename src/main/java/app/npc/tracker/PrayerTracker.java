/*
 * Keeps a schedule of protection prayers keyed by absolute game tick. NPC animation and projectile
 * spawn events each look up a PrayerSource. When one matches, recordPrayer stores its prayer five
 * ticks past the current tick and leaves an existing magic entry in place. getPrayer reads the
 * schedule relative to the current tick and falls back to a default.
 */
package app.npc.tracker;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
import java.util.Map;

import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.Subscribe;

@Singleton
public class PrayerTracker
{
	
	private final Client client;
	private final Map<Integer, Prayer> prayerByTick = new HashMap<>();
	/**
	 * Holds the scheduling offset, set to 5 by the static initializer before any handler can run.
	 */
	private static int[] intTable;

	static {
		initIntTable();
	}

	// Falls back to a default prayer when nothing is recorded for that tick
	public Prayer getPrayer(int tickOffset, boolean playStyleMagic)
	{
		// At tick 100 with tickOffset 2 this reads key 102.
		return prayerByTick.getOrDefault(
				client.getTickCount() + tickOffset,
				playStyleMagic ? Prayer.PROTECT_FROM_MAGIC : Prayer.PROTECT_ITEM);
	}

	@Subscribe
	public void onAnimationChanged(AnimationChanged animationChanged)
	{
		Actor actor = animationChanged.getActor();
		
		// Only non-player actors go on, and the NPC cast below depends on this check.
		if (isNonZero(actor instanceof Player ? 1 : 0))
			return;

		PrayerSource source = PrayerSource.forNpc((NPC) actor);
		
		if (isNull(source))
			return;

		// Records only when the NPC's current animation equals the source's animation.
		if (notEquals(actor.getAnimation(), source.getAnimation()))
			return;

		recordPrayer(intTable[0], source.getPrayer());
	}

	private void recordPrayer(int tickOffset, Prayer prayer)
	{
		int targetTick = client.getTickCount() + tickOffset;

		// A magic protection already recorded for this tick is not overwritten
		if (isNonZero(prayerByTick.containsKey(targetTick) ? 1 : 0) && isSame(prayerByTick.get(targetTick), Prayer.PROTECT_FROM_MAGIC))
			return;

		// This is the same key as targetTick, and any non-magic entry there is replaced.
		prayerByTick.put(client.getTickCount() + tickOffset, prayer);
	}

	@Subscribe
	public void onProjectileSpawned(ProjectileSpawned projectileSpawned)
	{
		PrayerSource source = PrayerSource.forProjectile(projectileSpawned.getProjectile());
		
		if (isNull(source))
			return;

		recordPrayer(intTable[0], source.getPrayer());
	}

	private static void initIntTable() {
		intTable = new int[1];
		intTable[0] = 5;
	}

	@Inject
	public PrayerTracker(final Client client)
	{
		this.client = client;
	}

   private static boolean isNull(Object o) {
		return o == null;
	}

	private static boolean isNonZero(int i) {
		return i != 0;
	}

	private static boolean notEquals(int a, int b) {
		return a != b;
	}

	private static boolean isSame(Object a, Object b) {
		return a == b;
	}
}
