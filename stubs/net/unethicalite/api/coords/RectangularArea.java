// Stand-in of the host's automation API (net.unethicalite.api.coords.RectangularArea): bounds of
// a rectangle, all inclusive.
package net.unethicalite.api.coords;

import lombok.Value;

@Value
public class RectangularArea
{
	int minX;
	int minY;
	int maxX;
	int maxY;
}
