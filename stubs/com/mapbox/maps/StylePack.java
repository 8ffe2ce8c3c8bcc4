// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

import java.util.Date;

/** A loaded style pack (style, sprites, glyphs) of one style URI. */
public final class StylePack {
    private final String styleURI;
    private final GlyphsRasterizationMode glyphsRasterizationMode;
    private final long requiredResourceCount;
    private final long completedResourceCount;
    private final long completedResourceSize;
    private final Date expires;

    public StylePack(String styleURI, GlyphsRasterizationMode glyphsRasterizationMode, long requiredResourceCount,
                     long completedResourceCount, long completedResourceSize, Date expires) {
        this.styleURI = styleURI;
        this.glyphsRasterizationMode = glyphsRasterizationMode;
        this.requiredResourceCount = requiredResourceCount;
        this.completedResourceCount = completedResourceCount;
        this.completedResourceSize = completedResourceSize;
        this.expires = expires;
    }

    public String getStyleURI() {
        return styleURI;
    }

    public GlyphsRasterizationMode getGlyphsRasterizationMode() {
        return glyphsRasterizationMode;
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
