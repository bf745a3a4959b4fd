// Stand-in of the host client (net.runelite.client.plugins.squire.inventory.InventorySetup): the
// item id of each inventory slot of a setup, -1 for an empty slot.
package net.runelite.client.plugins.squire.inventory;

import lombok.Value;

@Value
public class InventorySetup
{
	int[] ids;
}
