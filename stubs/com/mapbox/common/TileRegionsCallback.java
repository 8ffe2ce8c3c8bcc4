// Stand-in for the Mapbox Common SDK (com.mapbox.common), for this rebuild: a plain stand-in for
// the offline tile store, recording regions asked for and reporting progress and completion.
package com.mapbox.common;

import com.mapbox.bindgen.Expected;

import java.util.List;

public interface TileRegionsCallback {
    void run(Expected<TileRegionError, List<TileRegion>> regions);
}
