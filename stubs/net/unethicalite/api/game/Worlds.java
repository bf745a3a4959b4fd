// Stand-in of the host's automation API (net.unethicalite.api.game.Worlds): the stand-in's world
// list and hopping between its worlds.
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.World;
import net.unethicalite.client.Static;

public class Worlds
{
	public static World getRandom(Predicate<World> filter)
	{
		List<World> worlds = Static.getClient().getWorlds().stream().filter(filter).collect(Collectors.toList());
		return worlds.isEmpty() ? null : worlds.get(ThreadLocalRandom.current().nextInt(worlds.size()));
	}

	public static void hopTo(World world)
	{
		Client client = Static.getClient();
		client.log("hop " + world.getId());
		// Switches at once; a real hop takes game ticks and may fail.
		client.setWorld(world);
	}
}
