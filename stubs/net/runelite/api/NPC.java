// Stand-in of the host's game API (net.runelite.api.NPC): an NPC of the stand-in game; interacting
// with it makes the local player interact with it.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class NPC extends Actor
{
	private boolean dead;

	public NPC(int id, String name, WorldPoint worldLocation)
	{
		super(id, name, worldLocation);
	}

	@Override
	public void interact(String... chosen)
	{
		super.interact(chosen);
		Static.getClient().getLocalPlayer().setInteracting(this);
	}
}
