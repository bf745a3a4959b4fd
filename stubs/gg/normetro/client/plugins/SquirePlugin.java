// Stand-in of the host's task framework (gg.normetro.client.plugins.SquirePlugin): a plugin of
// tasks; the host installs it as a Guice module, and its start creates the tasks through the
// injector, registers those that get events and calls onStart.
package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.plugins.fw.TaskManager;
import lombok.Getter;
import lombok.Setter;
import net.runelite.client.eventbus.EventBus;

public abstract class SquirePlugin implements Module
{
	@Getter
	private final TaskManager manager = new TaskManager();
	@Getter
	@Setter
	private boolean paintDisabled;
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	@Override
	public void configure(Binder binder)
	{
	}

	public void startUp()
	{
		for (Class<?> type : tasks())
		{
			Task task = (Task) injector.getInstance(type);
			manager.add(task);
			if (type.getAnnotation(TaskDesc.class).register())
			{
				eventBus.register(task);
			}
		}
		onStart();
	}

	public void shutDown()
	{
		onStop();
		manager.getTasks().forEach(eventBus::unregister);
		manager.clear();
	}
}
