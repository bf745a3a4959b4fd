// Stand-in of the host's automation API (net.unethicalite.api.game.Combat): hit points and the
// special attack of the stand-in game.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static int getMissingHealth()
	{
		return Skills.getLevel(Skill.HITPOINTS) - getCurrentHealth();
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().isSpecEnabled();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	/**
	 * Flips at once here; in game the toggle waits for the server.
	 */
	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.log("toggle special attack");
		client.setSpecEnabled(!client.isSpecEnabled());
	}
}
