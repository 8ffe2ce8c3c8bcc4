// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

/** A style's tilesets over a zoom range, for a tile region. */
public final class TilesetDescriptorOptions {
    final String styleURI;
    final byte minZoom;
    final byte maxZoom;

    private TilesetDescriptorOptions(Builder builder) {
        this.styleURI = builder.styleURI;
        this.minZoom = builder.minZoom;
        this.maxZoom = builder.maxZoom;
    }

    public String getStyleURI() {
        return styleURI;
    }

    public byte getMinZoom() {
        return minZoom;
    }

    public byte getMaxZoom() {
        return maxZoom;
    }

    public static final class Builder {
        private String styleURI;
        private byte minZoom;
        private byte maxZoom = 16;

        public Builder styleURI(String styleURI) {
            this.styleURI = styleURI;
            return this;
        }

        public Builder minZoom(byte minZoom) {
            this.minZoom = minZoom;
            return this;
        }

        public Builder maxZoom(byte maxZoom) {
            this.maxZoom = maxZoom;
            return this;
        }

        public TilesetDescriptorOptions build() {
            if (styleURI == null) throw new IllegalArgumentException("styleURI is required");
            return new TilesetDescriptorOptions(this);
        }
    }
}
