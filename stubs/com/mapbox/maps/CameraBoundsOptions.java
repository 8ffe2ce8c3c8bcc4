// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

/** Limits on where and how far the camera may go. */
public final class CameraBoundsOptions {
    private final CoordinateBounds bounds;
    private final Double minZoom;
    private final Double maxZoom;

    private CameraBoundsOptions(Builder builder) {
        this.bounds = builder.bounds;
        this.minZoom = builder.minZoom;
        this.maxZoom = builder.maxZoom;
    }

    public CoordinateBounds getBounds() {
        return bounds;
    }

    public Double getMinZoom() {
        return minZoom;
    }

    public Double getMaxZoom() {
        return maxZoom;
    }

    public static final class Builder {
        private CoordinateBounds bounds;
        private Double minZoom;
        private Double maxZoom;

        public Builder bounds(CoordinateBounds bounds) {
            this.bounds = bounds;
            return this;
        }

        public Builder minZoom(Double minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(Double maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public CameraBoundsOptions build() {
            return new CameraBoundsOptions(this);
        }
    }
}
