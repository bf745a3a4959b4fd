/*
 * Checks NpcTracker's bookkeeping as events are posted on the host's bus: the respawn countdown,
 * the kill tally, the chosen target, the room bounds, the required kill count read from varbits,
 * and the kill count widget.
 */
package app.npc.tracker;

import static app.npc.tracker.RoomTest.room;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.RoomScene;
import gg.normetro.saradomin.PluginTest;
import net.runelite.api.NPC;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NpcTrackerTest extends PluginTest
{
	private NpcTracker tracker;

	@BeforeEach
	void loadRoom()
	{
		tracker = instance(NpcTracker.class);
		client.setMapRegions(new int[]{11602});
		client.getLocalPlayer().setWorldLocation(RoomScene.HOME);
	}

	// The boss under the name that NpcTracker's table holds at the given index.
	private static NPC boss(int nameIndex, int x, int y) throws ReflectiveOperationException
	{
		// Reads the name by reflection from NpcTracker's npcNames table, so the boss carries
		// exactly the names the tracker matches.
		return new NPC(2205, RoomScene.hidden(NpcTracker.class, "npcNames", nameIndex), room(x, y));
	}

	@Test
	void ticksRemainingIsMinusOneBeforeAnyDespawnThenCountsDownFromIt() throws Exception
	{
		client.setTickCount(1000);
		assertEquals(-1, tracker.getTicksRemaining());

		host.getEventBus().post(new NpcDespawned(boss(1, 15, 15)));
		// A despawn at tick 1000 puts the respawn at 1150. That leaves 150 ticks, then 50 at tick
		// 1100, then -10 at 1160, because the count is not held at zero.
		assertEquals(150, tracker.getTicksRemaining());
		client.setTickCount(1100);
		assertEquals(50, tracker.getTicksRemaining());
		client.setTickCount(1160);
		assertEquals(-10, tracker.getTicksRemaining());
	}

	@Test
	void killIsCountedOnlyWhileTheLocalPlayerStandsInTheRoom() throws Exception
	{
		host.getEventBus().post(new NpcDespawned(boss(1, 15, 15)));
		assertEquals(1, tracker.getCount());

		// Tile 2,2 lies outside the room, so the second despawn adds no kill.
		client.getLocalPlayer().setWorldLocation(room(2, 2));
		host.getEventBus().post(new NpcDespawned(boss(1, 15, 15)));
		assertEquals(1, tracker.getCount());
	}

	@Test
	void targetIsPickedOnSpawnOrOnATickWithoutOneAndClearedOnDespawn() throws Exception
	{
		NPC spawned = boss(0, 15, 15);
		host.getEventBus().post(new NpcSpawned(spawned));
		assertSame(spawned, tracker.getTarget().getNpc());

		// The despawn of a different NPC object still clears the target.
		host.getEventBus().post(new NpcDespawned(boss(1, 15, 15)));
		assertNull(tracker.getTarget());

		NPC nearest = boss(2, 20, 20);
		client.getNpcs().add(boss(2, 10, 10));
		client.getNpcs().add(nearest);
		// With no target set, the tick picks the boss at 20,20 over the one at 10,10. The later
		// boss at 27,24 does not replace it, because a target is kept once it is held.
		host.tick();
		assertSame(nearest, tracker.getTarget().getNpc());

		client.getNpcs().add(boss(2, 27, 24));
		host.tick();
		assertSame(nearest, tracker.getTarget().getNpc());
	}

	@Test
	void roomBoundsAreInclusiveAndNothingIsInsideWhileItsRegionIsNotLoaded()
	{
		// The bounds run from 5 to 28 in x and from 9 to 32 in y, with both ends included. Once
		// the first region is swapped for others, no tile counts as inside.
		assertTrue(tracker.isInArea(room(5, 9)));
		assertTrue(tracker.isInArea(room(28, 32)));
		assertFalse(tracker.isInArea(room(4, 20)));
		assertFalse(tracker.isInArea(room(29, 20)));
		assertFalse(tracker.isInArea(room(15, 8)));
		assertFalse(tracker.isInArea(room(15, 33)));
		assertTrue(tracker.isLocalPlayerInArea());

		client.setMapRegions(new int[]{11601, 11603});
		assertFalse(tracker.isInArea(room(15, 15)));
		assertFalse(tracker.isLocalPlayerInArea());
	}

	@Test
	void requiredKillCountIsTakenFromTheFirstOfFourVarbitsThatIsTwo()
	{
		// With none of the four varbits at 2, the count is 40. Setting 12865, 12866, 12867 and
		// 12868 to 2 in turn gives 35, 30, 25 and 15: a later varbit wins over earlier ones, and a
		// value of 1 counts as unset.
		assertEquals(40, tracker.getRequiredKillCount());
		client.getVarbits().put(12865, 2);
		assertEquals(35, tracker.getRequiredKillCount());
		client.getVarbits().put(12866, 2);
		assertEquals(30, tracker.getRequiredKillCount());
		client.getVarbits().put(12867, 2);
		assertEquals(25, tracker.getRequiredKillCount());
		client.getVarbits().put(12868, 1);
		assertEquals(25, tracker.getRequiredKillCount());
		client.getVarbits().put(12868, 2);
		assertEquals(15, tracker.getRequiredKillCount());
	}

	@Test
	void killCountIsReadFromItsVarbitAndWidget()
	{
		client.getVarbits().put(3972, 12);
		assertEquals(12, tracker.getKillCount());
		assertFalse(tracker.isWidgetVisible());
		// Packs interface group 406 with child 16 into a single widget id.
		client.getVisibleWidgets().add(406 << 16 | 16);
		assertTrue(tracker.isWidgetVisible());
	}
}
