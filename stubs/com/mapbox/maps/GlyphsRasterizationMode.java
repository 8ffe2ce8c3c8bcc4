// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

public enum GlyphsRasterizationMode {
    NO_GLYPHS_RASTERIZED_LOCALLY, IDEOGRAPHS_RASTERIZED_LOCALLY, ALL_GLYPHS_RASTERIZED_LOCALLY
}
