// Stand-in of the host's task framework (gg.normetro.client.plugins.fw.Task): one step of a plugin,
// run by the TaskManager once a pass; run() answers whether it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	int sleepTicks;

	public abstract boolean run();

	// Pauses the task passes for the given number of ticks, from the end of this run on.
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}
}
