/*
 * Checks the plugin's whole life in the host. Start creates exactly the task classes the plugin
 * lists and registers on the bus only those whose TaskDesc asks for it, plus NpcTracker and
 * PrayerTracker. Stop undoes all of it.
 */
package gg.normetro.saradomin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.npc.tracker.NpcTracker;
import app.npc.tracker.PrayerTracker;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.runelite.client.eventbus.EventBus;
import org.junit.jupiter.api.Test;

class SquireSaradominTest extends PluginTest
{
	@Test
	void startAddsOverlayRegistersListenersAndCreatesTasksAndStopUndoesIt()
	{
		EventBus bus = host.getEventBus();
		List<Task> tasks = List.copyOf(plugin.getManager().getTasks());
		// A set of classes would not catch a class created twice, so the size check pins the count
		// to 21 objects.
		assertEquals(Set.of(plugin.tasks()), tasks.stream().map(Object::getClass).collect(Collectors.toSet()));
		assertEquals(21, tasks.size());
		for (Task task : tasks)
		{
			assertEquals(task.getClass().getAnnotation(TaskDesc.class).register(), bus.isRegistered(task), task.getClass().getName());
		}
		assertTrue(bus.isRegistered(instance(NpcTracker.class)));
		assertTrue(bus.isRegistered(instance(PrayerTracker.class)));
		assertEquals(RangePrayer.RIGOUR, instance(SquireSaraConfig.class).rangePrayer());
		assertFalse(plugin.isEnabled());
		assertEquals(6, host.tick().size());

		host.stop();

		// The tick still runs after stop, over the task list that shutDown cleared, and the
		// overlay renders no lines.
		assertTrue(host.tick().isEmpty());
		assertFalse(bus.isRegistered(instance(NpcTracker.class)));
		assertFalse(bus.isRegistered(instance(PrayerTracker.class)));
		assertTrue(tasks.stream().noneMatch(bus::isRegistered));
		assertTrue(plugin.getManager().getTasks().isEmpty());
	}
}
