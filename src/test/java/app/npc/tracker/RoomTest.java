package app.npc.tracker;

import gg.normetro.client.RoomScene;
import gg.normetro.saradomin.PluginTest;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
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
