// Stand-in of the host client (net.runelite.client.ui.overlay.components.LineComponent): a left
// and a right text on one line.
package net.runelite.client.ui.overlay.components;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class LineComponent implements LayoutableRenderableEntity
{
	String left;
	String right;

	@Override
	public String getText()
	{
		return left + ": " + right;
	}
}
