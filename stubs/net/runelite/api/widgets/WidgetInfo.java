// Stand-in of the host's game API (net.runelite.api.widgets.WidgetInfo): the widgets the plugin
// names, as group and child of the stand-in's interface.
package net.runelite.api.widgets;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum WidgetInfo
{
	INVENTORY(149, 0),
	PRAYER_PROTECT_ITEM(541, 14),
	PRAYER_PROTECT_FROM_MAGIC(541, 21),
	PRAYER_PROTECT_FROM_MISSILES(541, 22),
	PRAYER_PROTECT_FROM_MELEE(541, 23),
	PRAYER_EAGLE_EYE(541, 27),
	PRAYER_RIGOUR(541, 31);

	private final int group;
	private final int child;

	public int getId()
	{
		return group << 16 | child;
	}
}
