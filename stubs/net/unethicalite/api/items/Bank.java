// Stand-in of the host's automation API (net.unethicalite.api.items.Bank): opens the bank through
// the nearest reachable object with a Bank action of the stand-in scene.
package net.unethicalite.api.items;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.client.Static;

public class Bank
{
	public static boolean open()
	{
		if (isOpen())
		{
			return true;
		}
		TileObject booth = TileObjects.getNearest(object -> object.hasAction("Bank") && Reachable.isInteractable(object));
		if (booth == null)
		{
			return false;
		}
		booth.interact("Bank");
		// Open at once here; the game opens it only after the interaction.
		Static.getClient().setBankOpen(true);
		return true;
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}
}
