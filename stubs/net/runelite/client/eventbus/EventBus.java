// Stand-in of the host client (net.runelite.client.eventbus.EventBus): posts an event to every
// registered @Subscribe method that takes it; a handler's exception is logged and the rest still run.
package net.runelite.client.eventbus;

import gg.normetro.client.util.Log;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus
{
	private final List<Object> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		subscribers.add(subscriber);
	}

	public void unregister(Object subscriber)
	{
		subscribers.remove(subscriber);
	}

	public boolean isRegistered(Object subscriber)
	{
		return subscribers.contains(subscriber);
	}

	public void post(Object event)
	{
		for (Object subscriber : List.copyOf(subscribers))
		{
			// Only public @Subscribe methods are found here, unlike RuneLite's EventBus, which
			// also calls non-public ones.
			for (Method method : subscriber.getClass().getMethods())
			{
				if (!method.isAnnotationPresent(Subscribe.class) || !method.getParameterTypes()[0].isInstance(event))
				{
					continue;
				}
				try
				{
					method.invoke(subscriber, event);
				}
				catch (IllegalAccessException | InvocationTargetException e)
				{
					Log.info(subscriber.getClass().getSimpleName() + "." + method.getName() + " threw " + e.getCause());
				}
			}
		}
	}
}
