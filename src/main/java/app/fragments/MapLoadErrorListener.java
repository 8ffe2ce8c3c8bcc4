/*
 * Watches Mapbox map load errors for the map fragment. It reacts only to errors whose message
 * contains "401", which it signals through a flow on the fragment's map event view model.
 */
package app.fragments;

import flow.FlowUtils;

import com.mapbox.maps.extension.observable.eventdata.MapLoadingErrorEventData;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadErrorListener;

import strings.StringUtils;

import utils.CommonUtils;

public final class MapLoadErrorListener implements OnMapLoadErrorListener {
    public final MapFragment2 fragment;

    public MapLoadErrorListener(MapFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapLoadError(MapLoadingErrorEventData eventData) {
        // A null eventData throws here. Errors whose message lacks "401" are dropped without any
        // action.
        CommonUtils.checkParameterNotNull(eventData, "eventData");
        // an unauthorized (401) load error is passed on to the view model
        if (StringUtils.contains(eventData.getMessage(), "401", false)) {
            FlowUtils.emit(fragment.getMapEventViewModel().getBusinessEventFlow());
        }

    }
}
