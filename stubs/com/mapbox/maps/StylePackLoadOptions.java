// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

import com.mapbox.bindgen.Value;

/** What a style pack load keeps. */
public final class StylePackLoadOptions {
    private final GlyphsRasterizationMode glyphsRasterizationMode;
    private final Value metadata;
    private final boolean acceptExpired;

    private StylePackLoadOptions(Builder builder) {
        this.glyphsRasterizationMode = builder.glyphsRasterizationMode;
        this.metadata = builder.metadata;
        this.acceptExpired = builder.acceptExpired;
    }

    public GlyphsRasterizationMode getGlyphsRasterizationMode() {
        return glyphsRasterizationMode;
    }

    public Value getMetadata() {
        return metadata;
    }

    public boolean getAcceptExpired() {
        return acceptExpired;
    }

    public static final class Builder {
        private GlyphsRasterizationMode glyphsRasterizationMode;
        private Value metadata;
        private boolean acceptExpired;

        public Builder glyphsRasterizationMode(GlyphsRasterizationMode mode) {
            this.glyphsRasterizationMode = mode;
            return this;
        }

        public Builder metadata(Value metadata) {
            this.metadata = metadata;
            return this;
        }

        public Builder acceptExpired(boolean acceptExpired) {
            this.acceptExpired = acceptExpired;
            return this;
        }

        public StylePackLoadOptions build() {
            return new StylePackLoadOptions(this);
        }
    }
}
