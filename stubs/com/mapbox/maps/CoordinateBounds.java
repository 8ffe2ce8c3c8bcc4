// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

import com.mapbox.geojson.Point;

/** A south-west/north-east box. */
public final class CoordinateBounds {
    private final Point southwest;
    private final Point northeast;
    private final boolean infiniteBounds;

    public CoordinateBounds(Point southwest, Point northeast, boolean infiniteBounds) {
        this.southwest = southwest;
        this.northeast = northeast;
        this.infiniteBounds = infiniteBounds;
    }

    public CoordinateBounds(Point southwest, Point northeast) {
        this(southwest, northeast, false);
    }

    public Point getSouthwest() {
        return southwest;
    }

    public Point getNortheast() {
        return northeast;
    }

    public boolean getInfiniteBounds() {
        return infiniteBounds;
    }

    /** Whether the point lies inside the box. */
    public boolean contains(Point point) {
        if (infiniteBounds) return true;
        return point.latitude() >= southwest.latitude() && point.latitude() <= northeast.latitude()
                && point.longitude() >= southwest.longitude() && point.longitude() <= northeast.longitude();
    }
}
