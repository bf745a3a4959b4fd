/*
 * Feeds minion animations and projectiles to PrayerTracker and reads back the protection it booked
 * five ticks ahead. The tests check which attacks replace a booking and which events are ignored.
 */
package app.npc.tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.client.eventbus.EventBus;
import org.junit.jupiter.api.Test;

class PrayerTrackerTest extends RoomTest
{
	@Test
	void attacksOfTheMinionsBookTheirProtectionFiveTicksAhead()
	{
		PrayerTracker tracker = instance(PrayerTracker.class);
		EventBus bus = host.getEventBus();
		minion(MinionId.GROWLER).setAnimation(7037);
		bus.post(new AnimationChanged(minion(MinionId.GROWLER)));
		assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayer(5, false));

		client.setTickCount(101);
		bus.post(new ProjectileSpawned(new Projectile(1190)));
		// The Bree projectile at tick 101 books missiles. The Starlight animation on the same tick
		// then replaces that booking with melee.
		assertEquals(Prayer.PROTECT_FROM_MISSILES, tracker.getPrayer(5, false));
		minion(MinionId.STARLIGHT).setAnimation(6376);
		bus.post(new AnimationChanged(minion(MinionId.STARLIGHT)));
		assertEquals(Prayer.PROTECT_FROM_MELEE, tracker.getPrayer(5, false));
	}

	@Test
	void bookedMagicIsKeptAndOtherAnimationsAreIgnored()
	{
		PrayerTracker tracker = instance(PrayerTracker.class);
		EventBus bus = host.getEventBus();
		bus.post(new ProjectileSpawned(new Projectile(1183)));
		bus.post(new ProjectileSpawned(new Projectile(1190)));
		// Of two projectiles on the same tick, the magic one is kept.
		assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayer(5, false));

		client.setTickCount(110);
		client.getLocalPlayer().setAnimation(7026);
		bus.post(new AnimationChanged(client.getLocalPlayer()));
		minion(MinionId.BREE).setAnimation(7037);
		bus.post(new AnimationChanged(minion(MinionId.BREE)));
		boss.setAnimation(7026);
		bus.post(new AnimationChanged(boss));
		bus.post(new ProjectileSpawned(new Projectile(1)));
		// None of these events is a minion's own attack, so nothing is booked at tick 115. Only
		// the true flag brings back the magic booked earlier.
		assertEquals(Prayer.PROTECT_ITEM, tracker.getPrayer(5, false));
		assertEquals(Prayer.PROTECT_FROM_MAGIC, tracker.getPrayer(5, true));
	}
}
