// The start of the stand-in host: starts the plugin in a short scene in the boss room (the player
// on the route's home tile, the boss alive, her minions, some inventory) and prints, each tick, the
// current task, the actions the plugin took and the overlay's lines.
package gg.normetro.client;

import app.npc.tracker.MinionId;
import app.npc.tracker.NpcTracker;
import gg.normetro.saradomin.SquireSaradomin;
import java.lang.reflect.Field;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Skill;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;

public class RoomScene
{
	public static final WorldPoint HOME = new WorldPoint(2907, 5272, 0);

	public static void main(String[] args) throws Exception
	{
		SquireClient host = new SquireClient();
		host.start(SquireSaradomin.class);
		enterRoom(host);
		Client client = host.getClient();
		for (int tick = 1; tick <= 12; tick++)
		{
			int before = client.getActions().size();
			System.out.println("tick " + tick);
			List<String> lines = host.tick();
			System.out.println("  current task: " + host.getPlugin().getManager().getCurrentTask());
			client.getActions().subList(before, client.getActions().size()).forEach(action -> System.out.println("  action: " + action));
			lines.forEach(line -> System.out.println("  overlay: " + line));
		}
		host.stop();
	}

	// The room loaded, the player on the home tile, the boss (named from the plugin's own table) and
	// her minions spawned, food and a brew in the inventory.
	public static NPC enterRoom(SquireClient host) throws ReflectiveOperationException
	{
		Client client = host.getClient();
		client.setMapRegions(new int[]{11602});
		client.getLocalPlayer().setWorldLocation(HOME);
		for (Skill skill : Skill.values())
		{
			client.getLevels().put(skill, 99);
		}
		client.getInventory().add(new Item(385, "Shark", 1));
		client.getInventory().add(new Item(6685, "Saradomin brew(4)", 1));
		NPC boss = new NPC(2205, hidden(NpcTracker.class, "npcNames", 2), new WorldPoint(2895, 5266, 0));
		client.getNpcs().add(boss);
		for (MinionId minion : MinionId.values())
		{
			client.getNpcs().add(new NPC(minion.getId(), minion.name(), new WorldPoint(2890 + minion.ordinal(), 5262, 0)));
		}
		client.getNpcs().forEach(npc -> host.getEventBus().post(new NpcSpawned(npc)));
		return boss;
	}

	// An entry of a class's hidden string table, as the plugin holds it at run time.
	public static String hidden(Class<?> owner, String table, int index) throws ReflectiveOperationException
	{
		Field strings = owner.getDeclaredField(table);
		strings.setAccessible(true);
		return ((String[]) strings.get(null))[index];
	}
}
