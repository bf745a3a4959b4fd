// Stand-in of the host client (net.runelite.client.ui.ColorScheme): the colour the plugin uses.
package net.runelite.client.ui;

import java.awt.Color;

public class ColorScheme
{
	public static final Color BRAND_ORANGE = new Color(220, 138, 0);
}
