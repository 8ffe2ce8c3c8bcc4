// Stand-in for the Mapbox Common SDK (com.mapbox.common), for this rebuild: a plain stand-in for
// the offline tile store, recording regions asked for and reporting progress and completion.
package com.mapbox.common;

import java.util.Date;

/** A loaded (or partly loaded) tile region. */
public final class TileRegion {
    private final String id;
    private final long requiredResourceCount;
    private final long completedResourceCount;
    private final long completedResourceSize;
    private final Date expires;

    public TileRegion(String id, long requiredResourceCount, long completedResourceCount, long completedResourceSize, Date expires) {
        this.id = id;
        this.requiredResourceCount = requiredResourceCount;
        this.completedResourceCount = completedResourceCount;
        this.completedResourceSize = completedResourceSize;
        this.expires = expires;
    }

    public String getId() {
        return id;
    }

    public long getRequiredResourceCount() {
        return requiredResourceCount;
    }

    public long getCompletedResourceCount() {
        return completedResourceCount;
    }

    public long getCompletedResourceSize() {
        return completedResourceSize;
    }

    public Date getExpires() {
        return expires;
    }
}
