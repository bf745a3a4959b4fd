/*
 * Places the player on route tiles and checks the walking tasks of the room. It covers when
 * NextTileWalker steps along its route, walks home or holds still, when StuckTileRecovery steps
 * back onto the route, and when ReturnToStartTask walks home.
 */
package app.npc.tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.RoomScene;
import java.util.List;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.EventBus;
import org.junit.jupiter.api.Test;

class RouteTasksTest extends RoomTest
{
	private static final String HOME = "walk " + RoomScene.HOME;

	private static String hidden(int index) throws ReflectiveOperationException
	{
		// Reads NextTileWalker's STRINGS table by reflection, so the posted events carry the names
		// and messages the walker matches.
		return RoomScene.hidden(NextTileWalker.class, "STRINGS", index);
	}

	@Test
	void nextTileWalkerWalksTheRouteWhileAttacking()
	{
		only(NextTileWalker.class);
		client.getLocalPlayer().setWorldLocation(room(26, 14));
		client.getLocalPlayer().setInteracting(boss);
		// From 26,14 the walker steps to 26,13, waits one tick, then steps to 26,10 while the
		// player is still at 26,13. Without a target it stays put.
		assertEquals(List.of(walk(26, 13)), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of(walk(26, 10)), tick());
		assertEquals(room(26, 13), client.getLocalPlayer().getWorldLocation());

		client.getLocalPlayer().setInteracting(null);
		client.getLocalPlayer().setWorldLocation(room(26, 14));
		assertEquals(List.of(), tick());
	}

	@Test
	void nextTileWalkerWalksHomeFirstAfterASpellOutsideTheRoom()
	{
		NextTileWalker walker = only(NextTileWalker.class);
		client.getLocalPlayer().setInteracting(boss);
		client.getLocalPlayer().setWorldLocation(new WorldPoint(2915, 3746, 0));
		// Outside the room the walker returns false. Back on a route tile, it walks home on every
		// call instead of to the next tile.
		assertFalse(walker.run());
		client.getLocalPlayer().setWorldLocation(room(26, 14));
		assertEquals(List.of(HOME), run(walker));
		assertEquals(List.of(HOME), run(walker));
	}

	@Test
	void nextTileWalkerPausesAtHomeOnceTheSpawnOrChatIsSeen() throws Exception
	{
		NextTileWalker walker = only(NextTileWalker.class);
		EventBus bus = host.getEventBus();
		client.getLocalPlayer().setInteracting(boss);
		run(walker);
		assertEquals(List.of(walk(26, 18)), run(walker));

		// The spawn and the chat message each pause the walker. After the spawn the call returns
		// true, after the chat the call emits nothing, and the call after either one resumes the
		// walk to 26,18.
		bus.post(new NpcSpawned(new NPC(1, hidden(0), room(15, 15))));
		assertTrue(walker.run());
		assertEquals(List.of(walk(26, 18)), run(walker));

		bus.post(new ChatMessage(hidden(2)));
		assertEquals(List.of(), run(walker));
		assertEquals(List.of(walk(26, 18)), run(walker));
	}

	@Test
	void nextTileWalkerHoldsAFlaggedTileAfterTheAttackAnimationOrChat() throws Exception
	{
		NextTileWalker walker = only(NextTileWalker.class);
		EventBus bus = host.getEventBus();
		client.getLocalPlayer().setInteracting(boss);
		run(walker);
		// The attack animation at tick 100 leads to a walk at 101 and none at 102. Moving the boss
		// to 24,22 makes the walker flag the tile again; after the chat message, the walk comes at
		// 106 and stops at 107.
		client.getLocalPlayer().setAnimation(426);
		bus.post(new AnimationChanged(client.getLocalPlayer()));
		client.setTickCount(101);
		assertEquals(List.of(walk(26, 18)), run(walker));
		client.setTickCount(102);
		assertEquals(List.of(), run(walker));
		boss.setWorldLocation(room(24, 22));
		assertEquals(List.of(walk(26, 18)), run(walker));

		boss.setWorldLocation(room(15, 18));
		bus.post(new ChatMessage(hidden(1)));
		client.setTickCount(106);
		assertEquals(List.of(walk(26, 18)), run(walker));
		client.setTickCount(107);
		assertEquals(List.of(), run(walker));
	}

	@Test
	void stuckTileRecoveryWalksToThePointAfterTheNearestOne()
	{
		StuckTileRecovery recovery = only(StuckTileRecovery.class);
		// From 26,15 the player is sent past the nearest route point to 26,13. While that
		// destination is set, while standing on a route tile, or while the boss is dead, nothing
		// happens.
		client.getLocalPlayer().setWorldLocation(room(26, 15));
		assertEquals(List.of(walk(26, 13)), tick());
		assertEquals(List.of(), run(recovery));

		client.getLocalPlayer().setDestination(null);
		client.getLocalPlayer().setWorldLocation(room(26, 14));
		assertEquals(List.of(), run(recovery));
		client.getLocalPlayer().setWorldLocation(room(26, 15));
		boss.setDead(true);
		assertEquals(List.of(), run(recovery));
	}

	@Test
	void returnToStartWalksHomeOnceNothingIsLeftToWaitFor() throws Exception
	{
		ReturnToStartTask back = only(ReturnToStartTask.class);
		client.getLocalPlayer().setWorldLocation(room(15, 15));
		assertFalse(back.run());
		// Neither a live boss nor a despawned one with minions alive is enough; only killing the
		// minions sends the player home. Once home with no destination, the task returns true
		// without adding an action.
		despawnBoss(boss);
		assertFalse(back.run());

		killMinions();
		assertEquals(List.of(HOME), tick());
		client.getLocalPlayer().setDestination(null);
		client.getLocalPlayer().setWorldLocation(RoomScene.HOME);
		assertTrue(back.run());
		assertEquals(List.of(HOME), client.getActions());
	}

	@Test
	void returnToStartWalksHomeWhenTheRespawnIsNear() throws Exception
	{
		ReturnToStartTask back = only(ReturnToStartTask.class);
		client.getLocalPlayer().setWorldLocation(room(15, 15));
		// The boss despawned at tick 100 with 150 ticks to respawn, so tick 240 leaves 10, which
		// is near enough to walk home.
		despawnBoss(boss);
		client.setTickCount(240);
		assertEquals(List.of(HOME), run(back));
	}
}
