// Stand-in for the Mapbox Common SDK (com.mapbox.common), for this rebuild: a plain stand-in for
// the offline tile store, recording regions asked for and reporting progress and completion.
package com.mapbox.common;

import com.mapbox.bindgen.ExpectedFactory;
import com.mapbox.bindgen.Value;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import localservices.LocalMapTokens;
import localservices.MapOffline;

/**
 * Records the tile regions loaded (one shared store, like the SDK's default tile store); loads
 * report progress and completion on a worker thread, and need a map token the backend handed out.
 */
public class TileStore {
    private static final TileStore SHARED = new TileStore();

    private final Map<String, TileRegion> regions = new LinkedHashMap<>();
    private final Map<String, Value> options = new HashMap<>();

    private TileStore() {
    }

    public static TileStore create() {
        return SHARED;
    }

    public void setOption(String key, TileDataDomain domain, Value value) {
        synchronized (this) {
            options.put(key + "/" + domain, value);
        }
    }

    private synchronized String accessToken() {
        Value token = options.get("mapbox-access-token/" + TileDataDomain.MAPS);
        return token == null ? null : String.valueOf(token.getContents());
    }

    public Cancelable loadTileRegion(String id, TileRegionLoadOptions loadOptions,
                                     TileRegionLoadProgressCallback onProgress, TileRegionCallback onFinished) {
        AtomicBoolean canceled = new AtomicBoolean();
        MapOffline.run(() -> {
            if (canceled.get()) {
                onFinished.run(ExpectedFactory.createError(new TileRegionError(TileRegionErrorType.CANCELED, "Load was canceled")));
                return;
            }
            if (!LocalMapTokens.isValid(accessToken())) {
                onFinished.run(ExpectedFactory.createError(new TileRegionError(TileRegionErrorType.OTHER, "Failed to load tiles: HTTP status code 401")));
                return;
            }
            // Nothing is downloaded. The required count is the sum of MapOffline.tileCount over
            // each descriptor's zoom range, and the region is reported complete at once with sizes
            // of 0. The SDK instead fetches the tiles over the network and reports progress as
            // they arrive.
            long required = 0;
            for (TilesetDescriptor d : loadOptions.getDescriptors()) {
                required += MapOffline.tileCount(loadOptions.getGeometry(), d.getMinZoom(), d.getMaxZoom());
            }
            onProgress.run(new TileRegionLoadProgress(0, 0, 0, required, 0, 0));
            if (canceled.get()) {
                onFinished.run(ExpectedFactory.createError(new TileRegionError(TileRegionErrorType.CANCELED, "Load was canceled")));
                return;
            }
            onProgress.run(new TileRegionLoadProgress(required, 0, 0, required, required, 0));
            TileRegion region = new TileRegion(id, required, required, 0, null);
            synchronized (this) {
                regions.put(id, region);
            }
            onFinished.run(ExpectedFactory.createValue(region));
        });
        return () -> canceled.set(true);
    }

    public void getAllTileRegions(TileRegionsCallback callback) {
        MapOffline.run(() -> {
            List<TileRegion> all;
            synchronized (this) {
                all = new ArrayList<>(regions.values());
            }
            callback.run(ExpectedFactory.createValue(all));
        });
    }

    public void removeTileRegion(String id) {
        synchronized (this) {
            regions.remove(id);
        }
    }
}
