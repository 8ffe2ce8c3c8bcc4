// Stand-in for the Mapbox Common SDK (com.mapbox.common), for this rebuild: a plain stand-in for
// the offline tile store, recording regions asked for and reporting progress and completion.
package com.mapbox.common;

/** Progress of a tile region load. */
public final class TileRegionLoadProgress {
    private final long completedResourceCount;
    private final long completedResourceSize;
    private final long erroredResourceCount;
    private final long requiredResourceCount;
    private final long loadedResourceCount;
    private final long loadedResourceSize;

    public TileRegionLoadProgress(long completedResourceCount, long completedResourceSize, long erroredResourceCount,
                                  long requiredResourceCount, long loadedResourceCount, long loadedResourceSize) {
        this.completedResourceCount = completedResourceCount;
        this.completedResourceSize = completedResourceSize;
        this.erroredResourceCount = erroredResourceCount;
        this.requiredResourceCount = requiredResourceCount;
        this.loadedResourceCount = loadedResourceCount;
        this.loadedResourceSize = loadedResourceSize;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }

    public long getCompletedResourceSize() {
        return completedResourceSize;
    }

    public long getErroredResourceCount() {
        return erroredResourceCount;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }

    public long getLoadedResourceCount() {
        return loadedResourceCount;
    }

    public long getLoadedResourceSize() {
        return loadedResourceSize;
    }
}
