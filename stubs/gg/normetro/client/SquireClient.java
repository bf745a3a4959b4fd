// Stand-in of the host client (the Squire client): its injector with the game client, config
// manager, event bus and overlay manager; it starts and stops a plugin as the client does, and runs
// the game ticks of its in-memory game.
package gg.normetro.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.client.plugins.SquirePlugin;
import java.util.List;
import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.Player;
import net.runelite.api.events.GameTick;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@Getter
public class SquireClient
{
	private final Client client = new Client();
	private final ConfigManager configManager = new ConfigManager();
	private final EventBus eventBus = new EventBus();
	private final OverlayManager overlayManager = new OverlayManager();
	private final Injector injector = Guice.createInjector(binder ->
	{
		binder.bind(Client.class).toInstance(client);
		binder.bind(ConfigManager.class).toInstance(configManager);
		binder.bind(EventBus.class).toInstance(eventBus);
		binder.bind(OverlayManager.class).toInstance(overlayManager);
		binder.requestStaticInjection(Static.class);
	});
	private SquirePlugin plugin;
	private Injector pluginInjector;

	// The plugin is bound in a child injector that installs it as a module, so its @Provides
	// methods serve, and its members are injected before it starts.
	public <T extends SquirePlugin> T start(Class<T> type) throws ReflectiveOperationException
	{
		T started = type.getDeclaredConstructor().newInstance();
		pluginInjector = injector.createChildInjector(binder ->
		{
			binder.bind(type).toInstance(started);
			binder.install(started);
		});
		started.startUp();
		plugin = started;
		return started;
	}

	public void stop()
	{
		plugin.shutDown();
	}

	// One game tick: the player reaches its destination, GameTick is posted, the plugin's tasks run
	// one pass and the overlays render; answers the overlays' lines.
	public List<String> tick()
	{
		client.setTickCount(client.getTickCount() + 1);
		Player local = client.getLocalPlayer();
		if (local.isMoving())
		{
			local.setWorldLocation(local.getDestination());
			local.setDestination(null);
		}
		eventBus.post(new GameTick());
		plugin.getManager().runPass();
		return overlayManager.render();
	}
}
