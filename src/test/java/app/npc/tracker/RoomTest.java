package app.npc.tracker;

import gg.normetro.client.RoomScene;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.saradomin.PluginTest;
import java.util.List;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcDespawned;
import org.junit.jupiter.api.BeforeEach;

/**
 * The started plugin in the room scene of the start command, some ticks into the game, with the
 * boss tracked.
 */
abstract class RoomTest extends PluginTest
{
	protected NPC boss;

	@BeforeEach
	void enterRoom() throws ReflectiveOperationException
	{
		client.setTickCount(100);
		boss = RoomScene.enterRoom(host);
		host.getEventBus().post(new GameTick());
	}

	// A tile of the room by its region-local x and y.
	static WorldPoint room(int x, int y)
	{
		return new WorldPoint(2880 + x, 5248 + y, 0);
	}

	// Keeps only the given task in the plugin's passes, and answers it.
	protected <T extends Task> T only(Class<T> type)
	{
		plugin.getManager().getTasks().removeIf(task -> !type.isInstance(task));
		return type.cast(plugin.getManager().getTasks().get(0));
	}

	// The actions that one run of the task takes.
	protected List<String> run(Task task)
	{
		int before = client.getActions().size();
		task.run();
		return List.copyOf(client.getActions().subList(before, client.getActions().size()));
	}

	protected void despawnBoss() throws ReflectiveOperationException
	{
		client.getNpcs().remove(boss);
		String name = RoomScene.hidden(NpcTracker.class, "npcNames", 1);
		host.getEventBus().post(new NpcDespawned(new NPC(boss.getId(), name, boss.getWorldLocation())));
	}

	protected void killMinions()
	{
		client.getNpcs().stream().filter(npc -> NpcData.find(npc) != null).forEach(npc -> npc.setDead(true));
	}

	protected NPC minion(MinionId id)
	{
		return client.getNpcs().stream().filter(npc -> npc.getId() == id.getId()).findFirst().orElseThrow();
	}

	static String click(Prayer prayer)
	{
		return "click widget " + prayer.getWidgetInfo().getId();
	}

	static String walk(int x, int y)
	{
		return "walk " + room(x, y);
	}
}
