// Stand-in of the host client (net.runelite.client.ui.overlay.components.PanelComponent): renders
// its children as lines of text, kept as the lines last shown.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import lombok.Getter;
import lombok.Setter;

@Getter
public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private List<String> lines = List.of();
	@Setter
	private Rectangle border;

	/**
	 * Draws nothing and ignores graphics; RuneLite draws and returns a pixel size.
	 */
	public Dimension render(Graphics2D graphics)
	{
		lines = children.stream().map(LayoutableRenderableEntity::getText).collect(Collectors.toList());
		// a row a line
		return new Dimension(1, lines.size());
	}
}
