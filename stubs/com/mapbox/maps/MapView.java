// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.mapbox.maps.plugin.animation.CameraAnimationsPlugin;
import com.mapbox.maps.plugin.annotation.AnnotationPlugin;
import com.mapbox.maps.plugin.compass.CompassPlugin;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPlugin;
import com.mapbox.maps.plugin.scalebar.ScaleBarPlugin;

import java.util.HashMap;
import java.util.Map;

/** The map view: an empty Android view holding the map and its plugins. */
public class MapView extends FrameLayout {
    public static final String COMPASS_PLUGIN_ID = "MAPBOX_COMPASS_PLUGIN_ID";
    public static final String SCALEBAR_PLUGIN_ID = "MAPBOX_SCALEBAR_PLUGIN_ID";
    public static final String LOCATION_COMPONENT_PLUGIN_ID = "MAPBOX_LOCATION_COMPONENT_PLUGIN_ID";
    public static final String CAMERA_PLUGIN_ID = "MAPBOX_CAMERA_PLUGIN_ID";
    public static final String ANNOTATION_PLUGIN_ID = "MAPBOX_ANNOTATION_PLUGIN_ID";

    private final MapboxMap mapboxMap = new MapboxMap();
    private final Map<String, Object> plugins = new HashMap<>();

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapboxMap getMapboxMap() {
        return mapboxMap;
    }

    /** The plugin with the id (made on first use). */
    @SuppressWarnings("unchecked")
    public <T> T getPlugin(String id) {
        synchronized (plugins) {
            Object plugin = plugins.get(id);
            if (plugin == null) {
                switch (id) {
                    case COMPASS_PLUGIN_ID: plugin = new CompassPlugin(); break;
                    case SCALEBAR_PLUGIN_ID: plugin = new ScaleBarPlugin(); break;
                    case LOCATION_COMPONENT_PLUGIN_ID: plugin = new LocationComponentPlugin(); break;
                    case CAMERA_PLUGIN_ID: plugin = new CameraAnimationsPlugin(mapboxMap); break;
                    case ANNOTATION_PLUGIN_ID: plugin = new AnnotationPlugin(); break;
                    default: return null;
                }
                plugins.put(id, plugin);
            }
            return (T) plugin;
        }
    }
}
