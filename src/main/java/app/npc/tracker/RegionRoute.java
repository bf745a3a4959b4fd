/*
 * Holds a fixed walking route of region-relative tiles, plus a home tile and two named points, and
 * converts each to the world tile nearest the player so the route also works inside instanced
 * copies of the region. The route list and its flag map are static and filled once by the static
 * initializer, so every instance shares them. Callers locate the player on the route with
 * getCurrentPoint, ask for the point that follows, and use isFlagged to test whether the current
 * tile is marked.
 */
package app.npc.tracker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.coords.RegionPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class RegionRoute {

    // Route points in walking order; the route wraps around after the last point
    private final static List<RegionPoint> routePoints = new ArrayList<>();

    /**
     * Flag per route point, set by addRoutePoint; a key not in the map, such as a null current
     * point, reads as false in isFlagged.
     */
    private static final HashMap<RegionPoint, Boolean> pointFlags = new HashMap<>();

    public WorldPoint getFirstWorldPoint() {
        return toNearestLocal(routePoints.get(0));
    }

    /**
     * The index wraps with modulo, so after the last point (index 16 of the 17 added) comes index
     * 0; a point not in the list gives null.
     */
    public RegionPoint getNextPoint(RegionPoint point) {
        int idx = routePoints.indexOf(point);

        if (idx == -1) {
            return null;
        }

        return routePoints.get((idx + 1) % routePoints.size());
    }

    public WorldPoint getWorldPointA() {
        return toNearestLocal(pointA);
    }

    public WorldPoint getHomeWorldPoint() {
        return toNearestLocal(home);
    }

    /**
     * Picks the route point closest to the player and returns the point after it, so the player
     * moves onward rather than back; on a tie the earlier point wins because only a strictly
     * smaller distance replaces it.
     */
    public WorldPoint getNearestWorldPoint() {
        WorldPoint currentWp = Players.getLocal().getWorldLocation();

        RegionPoint nearestPoint = null;
        double nearestDistance = Double.MAX_VALUE;

        for (RegionPoint point : routePoints) {
            double distance = point.distanceTo(RegionPoint.fromWorld(currentWp));

            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearestPoint = point;
            }
        }

        return toNearestLocal(getNextPoint(nearestPoint));
    }

    /**
     * Needs an exact tile match against each route point's nearest local copy and then home;
     * standing anywhere else gives null.
     */
    public RegionPoint getCurrentPoint() {
        WorldPoint currentWp = Players.getLocal().getWorldLocation();
        for (RegionPoint point : routePoints) {
            if (currentWp.equals(toNearestLocal(point))) {
                return point;
            }
        }

        if (currentWp.equals(toNearestLocal(home))) {
            return home;
        }

        return null;
    }

    /**
     * Home always counts as flagged; off the route the null current point falls through
     * getOrDefault to false.
     */
    public boolean isFlagged() {
        if (isAtHome()) {
            return true;
        }

        return pointFlags.getOrDefault(getCurrentPoint(), false);
    }

    /**
     * From home the route starts at index 0; otherwise the point after the current one is
     * returned, wrapping at the end, or null when the player stands off the route.
     */
    public RegionPoint getNextRoutePoint() {
        if (isAtHome()) {
            return routePoints.get(0);
        }

        RegionPoint point = getCurrentPoint();

        int idx = routePoints.indexOf(point);
        if (idx == -1) {
            return null;
        }

        return routePoints.get((idx + 1) % routePoints.size());
    }

    public static final int regionCode = 11602;

    /**
     * Home, point A and point B are not in routePoints, so getNextPoint returns null for them;
     * home is matched separately in getCurrentPoint and getNextRoutePoint.
     */
    private static final RegionPoint home = new RegionPoint(27, 24, 0, regionCode);
    private static final RegionPoint pointA = new RegionPoint(27, 17, 0, regionCode);
    private static final RegionPoint pointB = new RegionPoint(27, 21, 0, regionCode);

    static {
        // Insertion order is walking order, so the first call here becomes index 0, the target of
        // getFirstWorldPoint. The block must stay below the routePoints and pointFlags
        // initializers, because static initialization runs in source order.
        addRoutePoint(26, 18, true);
        addRoutePoint(26, 17, false);
        addRoutePoint(26, 14, true);
        addRoutePoint(26, 13, false);
        addRoutePoint(26, 10, true);
        addRoutePoint(20, 10, true);
        addRoutePoint(19, 10, false);
        addRoutePoint(16, 10, true);
        addRoutePoint(15, 10, false);
        addRoutePoint(11, 14, true);
        addRoutePoint(9, 19, true);
        addRoutePoint(9, 24, true);
        addRoutePoint(11, 26, false);
        addRoutePoint(15, 27, true);
        addRoutePoint(20, 26, true);
        addRoutePoint(21, 26, false);
        addRoutePoint(24, 24, true);
    }

    private static void addRoutePoint(int x, int y, boolean flag) {
        RegionPoint point = new RegionPoint(x, y, 0, regionCode);
        routePoints.add(point);
        pointFlags.put(point, flag);
    }

    // Maps a region point to its instance copy on the player's plane that is closest to the player
    public static WorldPoint toNearestLocal(RegionPoint globalPoint) {
        Client client = Static.getClient();
        // One region tile can have several copies in an instance; keeping those on the client's
        // plane and taking the one closest to the player picks one, and null is returned when none
        // is on that plane.
        Collection<WorldPoint> localPoints = WorldPoint.toLocalInstance(client, globalPoint.toWorld());

        return localPoints.stream().filter(worldPoint ->
                worldPoint.getPlane() == client.getPlane()
                ).min(Comparator.comparingInt(worldPoint -> worldPoint.distanceTo(Players.getLocal())))
                .orElse(null);
    }

    public static boolean isAtHome() {
        // When the conversion gives null, equals returns false, so the player counts as not at
        // home.
        return Players.getLocal().getWorldLocation().equals(toNearestLocal(home));
    }

    public boolean isAtPointA() {
        return Players.getLocal().getWorldLocation().equals(toNearestLocal(pointA));
    }

    public boolean isAtPointB() {
        return Players.getLocal().getWorldLocation().equals(toNearestLocal(pointB));
    }
}
