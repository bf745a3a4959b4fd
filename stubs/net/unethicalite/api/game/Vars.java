// Stand-in of the host's automation API (net.unethicalite.api.game.Vars): the stand-in's varbits.
package net.unethicalite.api.game;

import net.unethicalite.client.Static;

public class Vars
{
	public static int getBit(int varbit)
	{
		return Static.getClient().getVarbitValue(varbit);
	}
}
