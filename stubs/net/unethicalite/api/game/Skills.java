// Stand-in of the host's automation API (net.unethicalite.api.game.Skills): skill levels of the
// stand-in game; a level that was never set is 1, and the boosted level is the real one unless set.
package net.unethicalite.api.game;

import net.runelite.api.Skill;
import net.unethicalite.client.Static;

public class Skills
{
	public static int getLevel(Skill skill)
	{
		return Static.getClient().getLevels().getOrDefault(skill, 1);
	}

	public static int getBoostedLevel(Skill skill)
	{
		return Static.getClient().getBoostedLevels().getOrDefault(skill, getLevel(skill));
	}
}
