// Stand-in of the host's automation API (net.unethicalite.api.widgets.Prayers): the stand-in's
// active prayers.
package net.unethicalite.api.widgets;

import net.runelite.api.Prayer;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.client.Static;

public class Prayers
{
	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().getActivePrayers().contains(prayer);
	}

	public static void toggle(Prayer prayer)
	{
		WidgetPackets.widgetFirstOption(Widgets.get(prayer.getWidgetInfo()));
	}
}
