// Stand-in of the host client (net.runelite.client.plugins.squire.bankloadouts.BankLoadout): a
// named inventory setup to withdraw from the bank.
package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Value;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

@Value
public class BankLoadout
{
	String name;
	InventorySetup inventorySetup;
}
