// Stand-in of the host's game API (net.runelite.api.coords.WorldPoint): a tile of the game world.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;
import lombok.Value;
import net.runelite.api.Client;
import net.unethicalite.api.SceneEntity;

@Value
public class WorldPoint
{
	int x;
	int y;
	int plane;

	// Tiles apart along the longer axis; another plane is out of reach.
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(SceneEntity entity)
	{
		return distanceTo(entity.getWorldLocation());
	}

	public double distanceToHypotenuse(WorldPoint other)
	{
		return Math.hypot(other.x - x, other.y - y);
	}

	// The stand-in world has no instance copies, so a point stands only for itself.
	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint point)
	{
		return List.of(point);
	}
}
