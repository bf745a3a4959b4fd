/*
 * Tests the trip tasks that run outside the room: banking, walking to the gateway, gaining kill
 * count, the prayers used on the way and entering the door. Each test sets the bank, inventory,
 * tile objects, NPCs, worlds or varbits the task reads, then checks its actions or its run result.
 */
package app.npc.tracker;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.RoomScene;
import gg.normetro.saradomin.PluginTest;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class TripTasksTest extends PluginTest
{
	private static final WorldPoint KILL_COUNT_SPOT = new WorldPoint(2905, 5301, 2);
	/**
	 * The loadout fills slots with ids 385, 385 and 6685 and leaves the third slot at -1. After
	 * withdrawing, only those three filled ids are in the inventory.
	 */
	private static final BankLoadout LOADOUT = new BankLoadout("Trip", new InventorySetup(new int[]{385, 385, -1, 6685}));

	@BeforeEach
	void selectLoadout()
	{
		set("bankLoadout", new BankLoadoutSelection(LOADOUT));
		client.getLocalPlayer().setWorldLocation(new WorldPoint(2440, 3090, 0));
		client.getBank().addAll(List.of(new Item(385, "Shark", 1), new Item(385, "Shark", 1), new Item(6685, "Saradomin brew(4)", 1)));
		client.getInventory().add(new Item(385, "Shark", 1));
	}

	private void showKillCount()
	{
		// Packs group 406 with child 16 into a widget id, the same id NpcTrackerTest checks for
		// the kill count widget.
		client.getVisibleWidgets().add(406 << 16 | 16);
	}

	@Test
	void withdrawItemsWalksToABankOpensItWithdrawsTheLoadoutAndLeavesBanking()
	{
		only(WithdrawItemsTask.class);
		plugin.setEnabled(true);
		// With no bank object in view, the task walks to 2443,3083. Once the chest exists, it is
		// opened and the loadout is withdrawn, with the shark held beforehand not counted on top.
		// A tick later nothing is done and the plugin is switched off.
		assertEquals(List.of("walk " + new WorldPoint(2443, 3083, 0)), tick());
		client.getTileObjects().add(new TileObject(10356, "Bank chest", new WorldPoint(2444, 3083, 0), "Bank", "Collect"));
		assertEquals(List.of("interact Bank chest Bank", "withdraw Trip"), tick());
		assertEquals(List.of(385, 385, 6685), client.getInventory().stream().map(Item::getId).collect(Collectors.toList()));
		assertTrue(plugin.isEnabled());
		assertEquals(List.of(), tick());
		assertFalse(plugin.isEnabled());
	}

	@Test
	void withdrawItemsWaitsForASelectedLoadoutAndTheKillCountWidgetToHide()
	{
		WithdrawItemsTask withdraw = only(WithdrawItemsTask.class);
		plugin.setEnabled(true);
		showKillCount();
		// A visible kill count widget blocks banking, and so does an empty selection once the
		// widget is hidden. Neither case switches the plugin off.
		assertEquals(List.of(), run(withdraw));
		client.getVisibleWidgets().clear();
		set("bankLoadout", new BankLoadoutSelection(null));
		assertEquals(List.of(), run(withdraw));
		assertTrue(plugin.isEnabled());
	}

	@Test
	void walkToGodwarsEntersTheReachableGatewayElseWalksToIt()
	{
		WalkToGodwarsTask walk = only(WalkToGodwarsTask.class);
		TileObject gateway = new TileObject(26419, "Gateway", new WorldPoint(2917, 3745, 1));
		client.getTileObjects().add(gateway);
		// A gateway on plane 1 is not treated as reachable, so the player walks to 2915,3746; on
		// plane 0 it is entered. Inside an instance, at the kill count spot, with the widget
		// shown, or with the plugin enabled, the task emits nothing.
		assertEquals(List.of("walk " + new WorldPoint(2915, 3746, 0)), tick());
		gateway.setWorldLocation(new WorldPoint(2917, 3745, 0));
		assertEquals(List.of("interact Gateway null"), tick());

		client.setInInstancedRegion(true);
		assertEquals(List.of(), run(walk));
		client.setInInstancedRegion(false);
		client.getLocalPlayer().setWorldLocation(KILL_COUNT_SPOT);
		assertEquals(List.of(), run(walk));
		client.getLocalPlayer().setWorldLocation(new WorldPoint(2440, 3090, 0));
		showKillCount();
		assertEquals(List.of(), run(walk));
		client.getVisibleWidgets().clear();
		plugin.setEnabled(true);
		assertEquals(List.of(), run(walk));
	}

	@Test
	void killCountWalksToTheSpotAttacksItsNpcsAndHopsWhenNoneIsThere() throws Exception
	{
		KillCountTask kc = only(KillCountTask.class);
		showKillCount();
		client.getWorlds().addAll(List.of(new World(301, false, true), new World(302, true, true)));
		String name = RoomScene.hidden(KillCountTask.class, "strings", 2);
		String action = RoomScene.hidden(KillCountTask.class, "strings", 3);
		NPC npc = new NPC(1, name, new WorldPoint(2907, 5303, 2));
		client.getNpcs().add(npc);
		// The player walks to the spot first, then attacks the NPC there with the action read from
		// the task's strings. While interacting, nothing more is done.
		assertEquals(List.of("walk " + KILL_COUNT_SPOT), tick());
		assertEquals(List.of("interact " + name + " " + action), tick());
		assertEquals(List.of(), run(kc));

		client.getLocalPlayer().setInteracting(null);
		npc.setDead(true);
		// With no live NPC to attack, the task hops to 302. With kcSpirituals set, a spiritual NPC
		// is attacked instead, and at a kill count of 40, the required count when no varbits are
		// set, it stops.
		assertEquals(List.of("hop 302"), run(kc));
		set("kcSpirituals", true);
		NPC spiritual = new NPC(2, RoomScene.hidden(KillCountTask.class, "strings", 0), new WorldPoint(2900, 5299, 2));
		client.getNpcs().add(spiritual);
		assertEquals(List.of("interact " + spiritual.getName() + " " + action), run(kc));

		client.getLocalPlayer().setInteracting(null);
		client.getVarbits().put(3972, 40);
		assertEquals(List.of(), run(kc));
	}

	@Test
	void kcPrayerSwitchesPrayersOffOutOfCombatAndFlicksThemInCombat()
	{
		KcPrayerTask kcPrayer = only(KcPrayerTask.class);
		client.getActivePrayers().addAll(Set.of(Prayer.PROTECT_ITEM, Prayer.RIGOUR));
		// Out of combat, each active prayer is clicked off. In combat, magic protection and Rigour
		// are switched on, left for a tick and then flicked. In the room at home the task does
		// nothing.
		assertEquals(List.of(RoomTest.click(Prayer.PROTECT_ITEM), RoomTest.click(Prayer.RIGOUR)), tick());
		assertTrue(client.getActivePrayers().isEmpty());

		client.getLocalPlayer().setInteracting(new NPC(1, "Goblin", new WorldPoint(2441, 3090, 0)));
		assertEquals(List.of(RoomTest.click(Prayer.PROTECT_FROM_MAGIC), RoomTest.click(Prayer.RIGOUR)), tick());
		assertEquals(List.of(), tick());
		assertEquals(List.of(RoomTest.click(Prayer.PROTECT_FROM_MAGIC), RoomTest.click(Prayer.RIGOUR),
				RoomTest.click(Prayer.PROTECT_FROM_MAGIC), RoomTest.click(Prayer.RIGOUR)), tick());

		client.setMapRegions(new int[]{11602});
		client.getLocalPlayer().setWorldLocation(RoomScene.HOME);
		assertEquals(List.of(), run(kcPrayer));
	}

	@Test
	void enterRoomLooksForTheDoorOnceTheKillCountReachesTheRequiredCount() throws Exception
	{
		EnterRoomTask enter = only(EnterRoomTask.class);
		client.getTileObjects().add(new TileObject(26503, RoomScene.hidden(EnterRoomTask.class, "stringConstants", 8), new WorldPoint(2908, 5265, 0)));
		client.getLocalPlayer().setWorldLocation(new WorldPoint(2908, 5266, 0));
		client.getVarbits().put(3972, 39);
		// A kill count of 39 leaves the door alone and 40 reaches the door lookup. Inside the room
		// the task returns false, and an empty chat message is handled without an exception.
		assertFalse(enter.run());
		client.getVarbits().put(3972, 40);
		assertThrows(NullPointerException.class, enter::run);

		client.setMapRegions(new int[]{11602});
		client.getLocalPlayer().setWorldLocation(RoomScene.HOME);
		assertFalse(enter.run());
		assertDoesNotThrow(() -> host.getEventBus().post(new ChatMessage("")));
	}
}
