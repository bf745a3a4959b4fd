/*
 * Base of the plugin's tests. JUnit makes a new instance for each test, so each test gets its own
 * host and game client and a freshly started SquireSaradomin. tick and run return only the actions
 * logged during one tick or one task run. The other helpers post the boss's despawn, cut the
 * plugin down to one task, set its config and fetch objects from its injector.
 */
package gg.normetro.saradomin;

import app.npc.tracker.NpcTracker;
import gg.normetro.client.RoomScene;
import gg.normetro.client.SquireClient;
import gg.normetro.client.plugins.fw.Task;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.events.NpcDespawned;
import org.junit.jupiter.api.BeforeEach;

/**
 * The plugin started in the stand-in host, as the client starts it; ticks driven by the test.
 */
public abstract class PluginTest
{
	protected final SquireClient host = new SquireClient();
	protected final Client client = host.getClient();
	protected SquireSaradomin plugin;

	@BeforeEach
	void startPlugin() throws Exception
	{
		plugin = host.start(SquireSaradomin.class);
	}

	// Runs one tick and answers the actions the plugin took in it.
	protected List<String> tick()
	{
		// The shown code only appends to the action log, so its size now marks where this tick's
		// entries begin. For example, 4 entries before and 6 after gives entries 4 and 5.
		int before = client.getActions().size();
		host.tick();
		return actionsSince(before);
	}

	// The actions that one run of the task takes.
	protected List<String> run(Task task)
	{
		int before = client.getActions().size();
		task.run();
		return actionsSince(before);
	}

	private List<String> actionsSince(int before)
	{
		// List.copyOf detaches the answer from the subList view, which would fail on use once the
		// log grows again.
		return List.copyOf(client.getActions().subList(before, client.getActions().size()));
	}

	// The boss leaves the scene, and a despawn under the name NpcTracker's table holds for it is posted.
	protected void despawnBoss(NPC boss) throws ReflectiveOperationException
	{
		client.getNpcs().remove(boss);
		// The posted NPC is a new object with the boss's id and tile but the name at index 1 of
		// npcNames, while enterRoom names her from index 2.
		String name = RoomScene.hidden(NpcTracker.class, "npcNames", 1);
		host.getEventBus().post(new NpcDespawned(new NPC(boss.getId(), name, boss.getWorldLocation())));
	}

	// Keeps only the given task in the plugin's passes, and answers it.
	protected <T extends Task> T only(Class<T> type)
	{
		// This narrows only the manager's list, so event bus registrations made at start stay.
		// get(0) throws if no task of the type is left.
		plugin.getManager().getTasks().removeIf(task -> !type.isInstance(task));
		return type.cast(plugin.getManager().getTasks().get(0));
	}

	protected void set(String key, Object value)
	{
		host.getConfigManager().setConfiguration("squiresaradomin", key, value);
	}

	protected <T> T instance(Class<T> type)
	{
		// Uses the child injector from host.start, so bindings the plugin module adds also
		// resolve.
		return host.getPluginInjector().getInstance(type);
	}
}
