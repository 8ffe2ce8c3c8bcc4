// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

import com.mapbox.maps.extension.style.StyleContract;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A loaded style: its URI and the sources and layers the app added. */
public class Style {
    public static final String MAPBOX_STREETS = "mapbox://styles/mapbox/streets-v11";
    public static final String OUTDOORS = "mapbox://styles/mapbox/outdoors-v11";
    public static final String SATELLITE_STREETS = "mapbox://styles/mapbox/satellite-streets-v11";

    public interface OnStyleLoaded {
        void onStyleLoaded(Style style);
    }

    private final String styleURI;
    private final List<StyleContract.StyleSourceExtension> sources;
    private final List<StyleContract.StyleLayerExtension> layers;

    Style(String styleURI, List<StyleContract.StyleSourceExtension> sources, List<StyleContract.StyleLayerExtension> layers) {
        this.styleURI = styleURI;
        this.sources = Collections.unmodifiableList(new ArrayList<>(sources));
        this.layers = Collections.unmodifiableList(new ArrayList<>(layers));
    }

    public String getStyleURI() {
        return styleURI;
    }

    public boolean styleSourceExists(String sourceId) {
        for (StyleContract.StyleSourceExtension source : sources) {
            if (source.getSourceId().equals(sourceId)) return true;
        }
        return false;
    }

    public boolean styleLayerExists(String layerId) {
        for (StyleContract.StyleLayerExtension layer : layers) {
            if (layer.getLayerId().equals(layerId)) return true;
        }
        return false;
    }
}
