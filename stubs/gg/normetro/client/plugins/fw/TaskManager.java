// Stand-in of the host's task framework (gg.normetro.client.plugins.fw.TaskManager): runs a
// plugin's tasks once a tick, highest priority first; a blocking task that acts, or a task that
// sleeps, ends the pass, and a sleep skips the passes of that many ticks.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import gg.normetro.client.util.Log;
import lombok.Getter;

public class TaskManager
{
	@Getter
	private final List<Task> tasks = new ArrayList<>();
	// the name of the task that acted last
	@Getter
	private String currentTask;
	private int pausedTicks;

	public void add(Task task)
	{
		tasks.add(task);
		tasks.sort(Comparator.comparingInt(t -> -describe(t).priority()));
	}

	public void clear()
	{
		tasks.clear();
	}

	public void runPass()
	{
		if (pausedTicks > 0)
		{
			pausedTicks--;
			return;
		}
		for (Task task : tasks)
		{
			TaskDesc desc = describe(task);
			boolean acted;
			try
			{
				acted = task.run();
			}
			catch (RuntimeException e)
			{
				Log.info(desc.name() + " threw " + e);
				continue;
			}
			if (acted)
			{
				currentTask = desc.name();
			}
			pausedTicks = task.sleepTicks;
			task.sleepTicks = 0;
			if (pausedTicks > 0 || acted && desc.blocking())
			{
				return;
			}
		}
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
