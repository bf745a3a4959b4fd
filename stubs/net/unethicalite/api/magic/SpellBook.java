// Stand-in of the host's automation API (net.unethicalite.api.magic.SpellBook): the spells the
// plugin casts, each castable from its Magic level on.
package net.unethicalite.api.magic;

import lombok.RequiredArgsConstructor;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public class SpellBook
{
	@RequiredArgsConstructor
	public enum Standard
	{
		TELEPORT_TO_HOUSE(40),
		HIGH_LEVEL_ALCHEMY(55),
		BONES_TO_PEACHES(60);

		private final int level;

		/**
		 * Level only; the real check also needs runes.
		 */
		public boolean canCast()
		{
			return Skills.getBoostedLevel(Skill.MAGIC) >= level;
		}
	}
}
