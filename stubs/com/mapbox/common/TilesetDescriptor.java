// Stand-in for the Mapbox Common SDK (com.mapbox.common), for this rebuild: a plain stand-in for
// the offline tile store, recording regions asked for and reporting progress and completion.
package com.mapbox.common;

/** What to load for a tile region: a style's tilesets over a zoom range. */
public class TilesetDescriptor {
    private final String styleURI;
    private final int minZoom;
    private final int maxZoom;

    public TilesetDescriptor(String styleURI, int minZoom, int maxZoom) {
        this.styleURI = styleURI;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    public String getStyleURI() {
        return styleURI;
    }

    public int getMinZoom() {
        return minZoom;
    }

    public int getMaxZoom() {
        return maxZoom;
    }
}
