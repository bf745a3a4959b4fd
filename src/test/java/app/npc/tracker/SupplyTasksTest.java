/*
 * Checks when each supply task acts in the room: teleporting out, alching, eating, drinking
 * stamina and range potions, equipping the bow, casting and eating peaches, and looting. Each test
 * sets one condition at a time and sees whether run returns false, emits actions or reaches its
 * item lookup.
 */
package app.npc.tracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.RoomScene;
import java.util.List;
import java.util.Objects;
import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileItem;
import net.runelite.api.widgets.WidgetInfo;
import org.junit.jupiter.api.Test;

/**
 * Where a task picks its item by a hidden name, a NullPointerException from that lookup shows
 * that its guards let it through.
 */
class SupplyTasksTest extends RoomTest
{
	private void leaveRoom()
	{
		// Swaps the first loaded region away, so the tasks see the player as outside the room.
		client.getMapRegions()[0] = 11601;
	}

	@Test
	void teleportOutCastsTheHouseTeleportOnceTheInventoryIsEmpty()
	{
		TeleportOutTask teleport = only(TeleportOutTask.class);
		client.getInventory().clear();
		// An empty inventory casts the house teleport and leaves the plugin enabled. With
		// altarTeleport set, it is still cast inside the room; outside the room nothing is cast,
		// and the run leaves the plugin enabled again.
		assertEquals(List.of("cast TELEPORT_TO_HOUSE"), tick());
		assertTrue(plugin.isEnabled());

		plugin.setEnabled(false);
		set("altarTeleport", true);
		assertEquals(List.of("cast TELEPORT_TO_HOUSE"), run(teleport));
		plugin.setEnabled(false);
		leaveRoom();
		assertEquals(List.of(), run(teleport));
		assertTrue(plugin.isEnabled());
	}

	@Test
	void highAlchemyAlchsAListedItemOnceTheRoomIsClear()
	{
		HighAlchemy alch = only(HighAlchemy.class);
		String listed = ItemSelector.alchExcludedItems.stream().filter(Objects::nonNull).findFirst().orElseThrow();
		client.getInventory().add(new Item(1, listed, 1));
		boss.setDead(true);
		killMinions();
		assertEquals(List.of(), run(alch));

		set("alch", true);
		// The cast is followed by a click on the listed item through an inventory menu entry.
		// Boosted Magic at 54, a living minion or a living boss each stop the alch.
		assertEquals(List.of("cast HIGH_LEVEL_ALCHEMY", "interact " + listed + " menu 0,58,2," + WidgetInfo.INVENTORY.getId()), tick());
		client.getBoostedLevels().put(Skill.MAGIC, 54);
		assertEquals(List.of(), run(alch));
		client.getBoostedLevels().remove(Skill.MAGIC);
		minion(MinionId.BREE).setDead(false);
		assertEquals(List.of(), run(alch));
		killMinions();
		boss.setDead(false);
		assertEquals(List.of(), run(alch));
	}

	@Test
	void eatFoodLooksForFoodAtTheThresholdOffTheRouteWhenTheTickTrackerIsIdle()
	{
		EatFoodTask eat = only(EatFoodTask.class);
		client.getInventory().add(new Item(1, "Food", 1, "Examine"));
		client.getBoostedLevels().put(Skill.HITPOINTS, 51);
		client.getLocalPlayer().setWorldLocation(room(15, 15));
		assertFalse(eat.run());
		// Fifty hit points, equal to the default eatFoodAt, reaches the food lookup; 51 does not.
		client.getBoostedLevels().put(Skill.HITPOINTS, 50);
		assertThrows(NullPointerException.class, eat::run);

		client.getLocalPlayer().setWorldLocation(RoomScene.HOME);
		// At home the task waits until the boss dies. A tick marked in TickTracker at tick 100
		// blocks it, by tick 104 it looks again, and outside the room it stays false.
		assertFalse(eat.run());
		boss.setDead(true);
		assertThrows(NullPointerException.class, eat::run);
		instance(TickTracker.class).markTick();
		assertFalse(eat.run());
		client.setTickCount(104);
		assertThrows(NullPointerException.class, eat::run);
		leaveRoom();
		assertFalse(eat.run());
	}

	@Test
	void drinkStaminaDoseLooksForADoseOffTheRouteBelowThirtyEnergy()
	{
		DrinkStaminaDoseTask drink = only(DrinkStaminaDoseTask.class);
		client.getLocalPlayer().setWorldLocation(room(15, 15));
		client.setRunEnergy(30);
		assertFalse(drink.run());
		// Run energy of 29 reaches the lookup and 30 does not. A stamina boost, standing at home
		// or a dead boss each block it.
		client.setRunEnergy(29);
		assertThrows(NullPointerException.class, drink::run);

		client.setStaminaBoosted(true);
		assertFalse(drink.run());
		client.setStaminaBoosted(false);
		client.getLocalPlayer().setWorldLocation(RoomScene.HOME);
		assertFalse(drink.run());
		client.getLocalPlayer().setWorldLocation(room(15, 15));
		boss.setDead(true);
		assertFalse(drink.run());
	}

	@Test
	void drinkRangePotionLooksForAPotionWithinTwentyTicksOfTheRespawn() throws Exception
	{
		DrinkRangePotionTask drink = only(DrinkRangePotionTask.class);
		assertFalse(drink.run());
		despawnBoss(boss);
		assertFalse(drink.run());
		client.setTickCount(230);
		// The boss despawned at tick 100, so it respawns at 250; tick 230 leaves 20 ticks, which
		// is enough to reach the potion lookup.
		assertThrows(NullPointerException.class, drink::run);
		leaveRoom();
		assertFalse(drink.run());
	}

	@Test
	void equipBowfaLooksForTheBowOnceTheMinionsAreDownOrTheBossIsUp() throws Exception
	{
		EquipBowfaTask equip = only(EquipBowfaTask.class);
		assertFalse(equip.run());
		set("useBlowpipe", true);
		// With useBlowpipe on and the boss alive, the bow is looked for. A dead boss, or a
		// despawned one with minions alive, blocks it, and killing the minions lets it through
		// again.
		assertThrows(NullPointerException.class, equip::run);

		boss.setDead(true);
		assertFalse(equip.run());
		despawnBoss(boss);
		assertFalse(equip.run());
		killMinions();
		assertThrows(NullPointerException.class, equip::run);
	}

	@Test
	void castBonesToPeachesCastsOnceNoMinionIsLeft() throws Exception
	{
		CastBonesToPeaches cast = only(CastBonesToPeaches.class);
		client.getInventory().add(new Item(526, RoomScene.hidden(CastBonesToPeaches.class, "strings", 0), 1));
		boss.setDead(true);
		killMinions();
		assertEquals(List.of(), run(cast));

		// Dead minions still in the NPC list block the cast. Bones to Peaches is cast only once
		// they are gone, after which the Tablet item is clicked with an empty action.
		client.getNpcs().removeIf(npc -> NpcData.find(npc) != null);
		assertEquals(List.of("cast BONES_TO_PEACHES"), tick());
		client.getInventory().add(new Item(8015, "Tablet", 1));
		assertEquals(List.of("interact Tablet "), run(cast));
		boss.setDead(false);
		assertEquals(List.of(), run(cast));
	}

	@Test
	void consumePeachesLooksForPeachesWhenEightHitPointsAreMissing()
	{
		ConsumePeaches consume = only(ConsumePeaches.class);
		boss.setDead(true);
		killMinions();
		client.getBoostedLevels().put(Skill.HITPOINTS, 92);
		assertFalse(consume.run());
		// At 92 hit points nothing happens and 91 reaches the lookup. A marked tick, or a living
		// Growler at tick 104, blocks it.
		client.getBoostedLevels().put(Skill.HITPOINTS, 91);
		assertThrows(NullPointerException.class, consume::run);

		instance(TickTracker.class).markTick();
		assertFalse(consume.run());
		client.setTickCount(104);
		minion(MinionId.GROWLER).setDead(false);
		assertFalse(consume.run());
	}

	@Test
	void lootItemsLooksAtTheGroundInTheRoom()
	{
		LootItemsTask loot = only(LootItemsTask.class);
		assertFalse(loot.run());
		// A ground item in the room reaches the loot lookup; the same item does not once the room
		// is left.
		client.getTileItems().add(new TileItem(995, "Coins", 100, true, room(15, 15)));
		assertThrows(NullPointerException.class, loot::run);
		leaveRoom();
		assertFalse(loot.run());
	}
}
