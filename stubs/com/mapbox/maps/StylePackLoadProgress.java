// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

/** Progress of a style pack load. */
public final class StylePackLoadProgress {
    private final long completedResourceCount;
    private final long completedResourceSize;
    private final long erroredResourceCount;
    private final long requiredResourceCount;
    private final long loadedResourceCount;
    private final long loadedResourceSize;

    public StylePackLoadProgress(long completedResourceCount, long completedResourceSize, long erroredResourceCount,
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
