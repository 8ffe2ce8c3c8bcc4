// Stand-in for the Mapbox Maps SDK (com.mapbox.maps), for this rebuild: a plain stand-in for the
// renderer and the offline service with the members the app calls; nothing is drawn or downloaded.
package com.mapbox.maps;

import android.os.Handler;
import android.os.Looper;

import com.mapbox.geojson.Point;
import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData;
import com.mapbox.maps.extension.observable.model.MapLoadErrorType;
import com.mapbox.maps.extension.style.StyleContract;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localservices.LocalMapTokens;

/**
 * The map of a MapView: keeps the style, camera and camera bounds. A style loads (on the main
 * thread, after the call) only with a map token the backend handed out; otherwise the load-error
 * listeners hear an HTTP 401 style error.
 */
public final class MapboxMap {
    private final List<OnMapLoadErrorListener> loadErrorListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Style style;
    private Point center = Point.fromLngLat(0, 0);
    private double zoom;
    private double bearing;
    private double pitch;
    private CameraBoundsOptions bounds;

    MapboxMap() {
    }

    public void loadStyleUri(String styleUri) {
        loadStyleUri(styleUri, null);
    }

    public void loadStyleUri(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        load(styleUri, Collections.emptyList(), Collections.emptyList(), onStyleLoaded);
    }

    public void loadStyle(String styleUri) {
        loadStyleUri(styleUri, null);
    }

    public void loadStyle(String styleUri, Style.OnStyleLoaded onStyleLoaded) {
        loadStyleUri(styleUri, onStyleLoaded);
    }

    public void loadStyle(StyleContract.StyleExtension styleExtension) {
        loadStyle(styleExtension, null);
    }

    public void loadStyle(StyleContract.StyleExtension styleExtension, Style.OnStyleLoaded onStyleLoaded) {
        load(styleExtension.getStyleUri(), styleExtension.getSources(), styleExtension.getLayers(), onStyleLoaded);
    }

    private void load(String styleUri, List<StyleContract.StyleSourceExtension> sources,
                      List<StyleContract.StyleLayerExtension> layers, Style.OnStyleLoaded onStyleLoaded) {
        String token;
        try {
            token = ResourceOptionsManager.getDefault(null, null).getResourceOptions().getAccessToken();
        } catch (MapboxConfigurationException e) {
            token = null;
        }
        boolean authorized = LocalMapTokens.isValid(token);
        mainHandler.post(() -> {
            if (!authorized) {
                MapLoadingErrorEventData error = new MapLoadingErrorEventData(MapLoadErrorType.STYLE,
                        "Failed to load style " + styleUri + ": HTTP status code 401", null);
                for (OnMapLoadErrorListener listener : loadErrorListeners) listener.onMapLoadError(error);
                return;
            }
            // The style is only recorded with the sources and layers the extension carried.
            // Nothing is fetched or drawn, unlike the SDK, which downloads and renders the style.
            Style loaded = new Style(styleUri, sources, layers);
            style = loaded;
            if (onStyleLoaded != null) onStyleLoaded.onStyleLoaded(loaded);
        });
    }

    /** The loaded style, or null before the first style has loaded. */
    public Style getStyle() {
        return style;
    }

    public void setCamera(CameraOptions cameraOptions) {
        if (cameraOptions.getCenter() != null) center = cameraOptions.getCenter();
        if (cameraOptions.getZoom() != null) zoom = cameraOptions.getZoom();
        if (cameraOptions.getBearing() != null) bearing = cameraOptions.getBearing();
        if (cameraOptions.getPitch() != null) pitch = cameraOptions.getPitch();
        constrain();
    }

    /** The current camera. */
    public CameraOptions getCameraState() {
        // This builds a CameraOptions with every field set, where the SDK returns a CameraState
        // object.
        return new CameraOptions.Builder().center(center).zoom(zoom).bearing(bearing).pitch(pitch).build();
    }

    public void setBounds(CameraBoundsOptions options) {
        bounds = options;
        constrain();
    }

    private void constrain() {
        if (bounds == null) return;
        if (bounds.getMinZoom() != null) zoom = Math.max(zoom, bounds.getMinZoom());
        if (bounds.getMaxZoom() != null) zoom = Math.min(zoom, bounds.getMaxZoom());
        CoordinateBounds box = bounds.getBounds();
        if (box != null && !box.getInfiniteBounds()) {
            double lat = Math.max(box.getSouthwest().latitude(), Math.min(box.getNortheast().latitude(), center.latitude()));
            double lng = Math.max(box.getSouthwest().longitude(), Math.min(box.getNortheast().longitude(), center.longitude()));
            center = Point.fromLngLat(lng, lat);
        }
    }

    public void addOnMapLoadErrorListener(OnMapLoadErrorListener listener) {
        loadErrorListeners.add(listener);
    }

    public void removeOnMapLoadErrorListener(OnMapLoadErrorListener listener) {
        loadErrorListeners.remove(listener);
    }
}
