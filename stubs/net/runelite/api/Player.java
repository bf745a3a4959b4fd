// Stand-in of the host's game API (net.runelite.api.Player): a player of the stand-in game; while it
// has a destination it is moving, and the host's next tick brings it there.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player extends Actor
{
	private Actor interacting;
	private WorldPoint destination;

	public Player(String name, WorldPoint worldLocation)
	{
		super(-1, name, worldLocation);
	}

	public boolean isMoving()
	{
		return destination != null;
	}
}
