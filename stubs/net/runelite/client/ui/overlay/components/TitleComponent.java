// Stand-in of the host client (net.runelite.client.ui.overlay.components.TitleComponent).
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class TitleComponent implements LayoutableRenderableEntity
{
	/**
	 * Ignored here, unlike RuneLite.
	 */
	Color color;
	String text;
}
