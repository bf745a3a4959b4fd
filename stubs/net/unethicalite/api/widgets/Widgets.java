// Stand-in of the host's automation API (net.unethicalite.api.widgets.Widgets): widgets by id; one
// is visible while the stand-in's visible widgets hold its packed id.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public class Widgets
{
	public static Widget get(WidgetInfo info)
	{
		// A new widget always; the real lookup can give null.
		return new Widget(info.getId());
	}

	public static Widget get(int group, int child)
	{
		return new Widget(group << 16 | child);
	}

	public static boolean isVisible(Widget widget)
	{
		return Static.getClient().getVisibleWidgets().contains(widget.getId());
	}
}
