/*
 * Declares the user settings of the plugin under the squiresaradomin group. Each default method
 * gives the value used until the user changes it, and the tests override these values by key.
 */
package gg.normetro.saradomin;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadoutSelection;

@ConfigGroup("squiresaradomin")
public interface SquireSaraConfig extends Config
{
	@ConfigItem(
		keyName = "bankLoadout",
		name = "Bank loadout",
		description = "The loadout withdrawn before each trip",
		position = 0
	)
	default BankLoadoutSelection bankLoadout()
	{
		// A selection holding no loadout; while the selection is empty, the withdraw task waits
		// instead of banking.
		return new BankLoadoutSelection(null);
	}

	@ConfigItem(
		keyName = "turnOffRun",
		name = "Turn off run",
		description = "Leaves run off while the boss is dead and her respawn is far",
		position = 1
	)
	default boolean turnOffRun()
	{
		return false;
	}

	@ConfigItem(
		keyName = "useBlowpipe",
		name = "Use blowpipe",
		description = "Uses the blowpipe and its special attack on the minions",
		position = 2
	)
	default boolean useBlowpipe()
	{
		return false;
	}

	@ConfigItem(
		keyName = "eatFoodAt",
		name = "Eat food at",
		description = "Hit points at or below which food is eaten",
		position = 3
	)
	default int eatFoodAt()
	{
		// The threshold is inclusive: with this default, 50 hit points makes the eat task look for
		// food and 51 does not.
		return 50;
	}

	@ConfigItem(
		keyName = "kcSpirituals",
		name = "Kill count on spirituals",
		description = "Gets kill count on the spiritual followers",
		position = 4
	)
	default boolean kcSpirituals()
	{
		return false;
	}

	@ConfigItem(
		keyName = "rangePrayer",
		name = "Range prayer",
		description = "The offensive prayer flicked with the protection prayers",
		position = 5
	)
	default RangePrayer rangePrayer()
	{
		// With this default left in place, the flick task clicks Rigour along with the protection
		// prayer.
		return RangePrayer.RIGOUR;
	}

	@ConfigItem(
		keyName = "alch",
		name = "High alchemy",
		description = "Alchs the listed drops while waiting for the respawn",
		position = 6
	)
	default boolean alch()
	{
		return false;
	}

	@ConfigItem(
		keyName = "altarTeleport",
		name = "Altar teleport",
		description = "Leaves through the altar instead of a teleport",
		position = 7
	)
	default boolean altarTeleport()
	{
		return false;
	}
}
