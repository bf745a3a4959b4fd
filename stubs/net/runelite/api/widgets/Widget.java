// Stand-in of the host's game API (net.runelite.api.widgets.Widget): a widget by its packed id.
package net.runelite.api.widgets;

import lombok.Value;

@Value
public class Widget
{
	int id;
}
