// Stand-in of the host's automation API (net.unethicalite.api.packets.WidgetPackets): a widget's
// first option, recorded in the action log; on a prayer's widget it switches that prayer.
package net.unethicalite.api.packets;

import java.util.Set;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class WidgetPackets
{
	public static void widgetFirstOption(Widget widget)
	{
		Client client = Static.getClient();
		client.log("click widget " + widget.getId());
		Set<Prayer> active = client.getActivePrayers();
		for (Prayer prayer : Prayer.values())
		{
			// Toggles at once; in game the server applies it later.
			if (prayer.getWidgetInfo().getId() == widget.getId() && !active.remove(prayer))
			{
				active.add(prayer);
			}
		}
	}
}
