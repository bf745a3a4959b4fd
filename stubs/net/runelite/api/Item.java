// Stand-in of the host's game API (net.runelite.api.Item): an item in the stand-in inventory or bank.
package net.runelite.api;

import lombok.Getter;
import net.unethicalite.api.SceneEntity;
import net.unethicalite.client.Static;

@Getter
public class Item extends SceneEntity
{
	private final int quantity;

	public Item(int id, String name, int quantity, String... actions)
	{
		super(id, name, null, actions);
		this.quantity = quantity;
	}

	public int getSlot()
	{
		return Static.getClient().getInventory().indexOf(this);
	}

	public void interact(int identifier, int opcode, int param0, int param1)
	{
		Static.getClient().log("interact " + getName() + " menu " + identifier + "," + opcode + "," + param0 + "," + param1);
	}
}
