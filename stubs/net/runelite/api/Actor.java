// Stand-in of the host's game API (net.runelite.api.Actor): a player or NPC of the stand-in game.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.SceneEntity;

@Getter
@Setter
public abstract class Actor extends SceneEntity
{
	private int animation = -1;

	protected Actor(int id, String name, WorldPoint worldLocation)
	{
		super(id, name, worldLocation);
	}
}
