/*
 * Completes map setup when a Mapbox style finishes loading, for MapFragment (kind 0) or
 * MapFragment2 (any other kind). On the first load it creates the fragment's point annotation
 * manager and registers a PointAnnotationClickHandler for the same fragment type, then runs the
 * caller's onMapLoaded callback. The manager is stored on the fragment, so later style loads reuse
 * it and do not add another click listener.
 */
package app.mapstyle;

import app.fragments.MapFragment2;
import app.renvovex.feature.adventurev2.view.MapFragment;
import app.ui2.BaseFragment;

import com.mapbox.maps.MapView;
import com.mapbox.maps.Style;
import com.mapbox.maps.plugin.annotation.AnnotationConfig;
import com.mapbox.maps.plugin.annotation.AnnotationPluginImplKt;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManagerKt;

import kotlin.jvm.functions.Function0;

public final class StyleLoadedListener implements Style.OnStyleLoaded {
    public final BaseFragment fragment;
    public final int kind;
    public final MapView mapView;
    /**
     * The caller's callback. It runs after every style load, once the annotation manager exists.
     */
    public final Function0 onMapLoaded;

    public StyleLoadedListener(BaseFragment fragment, MapView mapView, Function0 onMapLoaded, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.mapView = mapView;
        this.onMapLoaded = onMapLoaded;
    }

    @Override // com.mapbox.maps.Style.OnStyleLoaded
    public final void onStyleLoaded(Style style) {
        BaseFragment baseFragment = this.fragment;
        MapView mapView = this.mapView;
        Function0 onMapLoaded = this.onMapLoaded;
        switch (this.kind) {
            case 0: {
                MapFragment mapFragment = (MapFragment) baseFragment;
                // Create the annotation manager once per fragment
                if (mapFragment.annotationManager == null) {
                    PointAnnotationManager manager = PointAnnotationManagerKt.createPointAnnotationManager(AnnotationPluginImplKt.getAnnotations(mapView),
                            new AnnotationConfig(null, "map_annotation"));
                    mapFragment.annotationManager = manager;
                    // Kind 0 here matches kind 0 in the click handler, so taps go to MapFragment's
                    // selection methods.
                    manager.addClickListener(new PointAnnotationClickHandler(mapFragment, 0));
                }
                // This sits outside the null check, so style reloads still notify the caller.
                onMapLoaded.invoke();
                return;
            }
            default: {
                MapFragment2 mapFragment2 = (MapFragment2) baseFragment;
                if (mapFragment2.annotationManager == null) {
                    PointAnnotationManager manager = PointAnnotationManagerKt.createPointAnnotationManager(AnnotationPluginImplKt.getAnnotations(mapView),
                            new AnnotationConfig(null, "map_annotation"));
                    mapFragment2.annotationManager = manager;
                    // Kind 1 falls into the click handler's default branch, which casts its host
                    // to MapFragment2.
                    manager.addClickListener(new PointAnnotationClickHandler(mapFragment2, 1));
                }
                onMapLoaded.invoke();
                return;
            }
        }
    }
}
