// Stand-in of the host's game API (net.runelite.api.Prayer): the prayers the plugin uses, each with
// the widget that switches it.
package net.runelite.api;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.widgets.WidgetInfo;

/**
 * Only six prayers here; RuneLite's Prayer lists every prayer.
 */
@Getter
@RequiredArgsConstructor
public enum Prayer
{
	PROTECT_ITEM(WidgetInfo.PRAYER_PROTECT_ITEM),
	PROTECT_FROM_MAGIC(WidgetInfo.PRAYER_PROTECT_FROM_MAGIC),
	PROTECT_FROM_MISSILES(WidgetInfo.PRAYER_PROTECT_FROM_MISSILES),
	PROTECT_FROM_MELEE(WidgetInfo.PRAYER_PROTECT_FROM_MELEE),
	EAGLE_EYE(WidgetInfo.PRAYER_EAGLE_EYE),
	RIGOUR(WidgetInfo.PRAYER_RIGOUR);

	private final WidgetInfo widgetInfo;
}
