// Stand-in of the host client (net.runelite.client.plugins.squire.BankLoadouts): withdraws what a
// loadout lacks from the open bank of the stand-in game into its inventory.
package net.runelite.client.plugins.squire;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	// True once the inventory holds every item of the loadout; what it lacks is moved from the bank,
	// so another try finds no more than the first.
	public static Boolean withdrawWithRetries(BankLoadout loadout, int tries)
	{
		Client client = Static.getClient();
		if (!client.isBankOpen())
		{
			return false;
		}
		client.log("withdraw " + loadout.getName());
		List<Item> held = new ArrayList<>(client.getInventory());
		boolean complete = true;
		for (int id : loadout.getInventorySetup().getIds())
		{
			if (id == -1 || held.remove(find(held, id)))
			{
				continue;
			}
			Item banked = find(client.getBank(), id);
			complete &= client.getBank().remove(banked);
			if (banked != null)
			{
				client.getInventory().add(banked);
			}
		}
		return complete;
	}

	private static Item find(List<Item> items, int id)
	{
		return items.stream().filter(item -> item.getId() == id).findFirst().orElse(null);
	}
}
