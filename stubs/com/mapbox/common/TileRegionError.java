// Stand-in for the Mapbox Common SDK (com.mapbox.common), for this rebuild: a plain stand-in for
// the offline tile store, recording regions asked for and reporting progress and completion.
package com.mapbox.common;

/** Why a tile region operation failed. */
public final class TileRegionError {
    private final TileRegionErrorType type;
    private final String message;

    public TileRegionError(TileRegionErrorType type, String message) {
        this.type = type;
        this.message = message;
    }

    public TileRegionErrorType getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "TileRegionError(" + type + ", " + message + ")";
    }
}
