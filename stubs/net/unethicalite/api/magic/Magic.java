// Stand-in of the host's automation API (net.unethicalite.api.magic.Magic): casting, recorded in
// the action log.
package net.unethicalite.api.magic;

import net.unethicalite.client.Static;

public class Magic
{
	public static void cast(SpellBook.Standard spell)
	{
		// Only logged; no runes spent.
		Static.getClient().log("cast " + spell);
	}
}
