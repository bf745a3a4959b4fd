// Stand-in of the host's automation API (net.unethicalite.api.entities.Players): the stand-in
// game's players.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	public static List<Player> getAll(Predicate<Player> filter)
	{
		return Static.getClient().getPlayers().stream().filter(filter).collect(Collectors.toList());
	}
}
