/*
 * Reacts to taps on map point annotations for two map screens, chosen by kind. Kind 0 hands
 * selection to MapFragment. Any other kind refreshes MapFragment2's selected annotations, switches
 * the tapped marker to its selected icon, and emits a (place id, checkpoint ids, external id)
 * Triple on the map event view model's selected-place flow. Every path returns true, which tells
 * the annotation manager the click is consumed.
 */
package app.mapstyle;

import app.fragments.MapFragment2;
import app.map.model.MapAnnotation;
import app.renvovex.feature.adventurev2.view.MapFragment;
import app.renvovex.subfeature.map.viewmodel.MapEventViewModel;
import app.ui2.BaseFragment;

import com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation;
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationManager;

import java.util.List;

import java.util.Collections;
import kotlin.Triple;
import flow.FlowUtils;
import strings.StringUtils;
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;

public final class PointAnnotationClickHandler implements OnPointAnnotationClickListener {
    public final BaseFragment host;
    public final int kind;

    public PointAnnotationClickHandler(BaseFragment baseFragment, int kind) {
        this.kind = kind;
        this.host = baseFragment;
    }

    @Override // com.mapbox.maps.plugin.annotation.generated.OnPointAnnotationClickListener
    public final boolean onAnnotationClick(PointAnnotation annotation) {
        BaseFragment baseFragment = this.host;
        switch (this.kind) {
            case 0: {
                MapFragment mapFragment = (MapFragment) baseFragment;
                // The previous selection is cleared before the tapped annotation is selected.
                mapFragment.clearSelection();
                mapFragment.selectAnnotation(annotation);
                return true;
            }
            default: {
                MapFragment2 mapFragment2 = (MapFragment2) baseFragment;
                mapFragment2.updateSelectedAnnotations();
                // Highlight the tapped marker
                MapAnnotation selected = mapFragment2.getMapViewModel().findMarkerByAnnotation(annotation);
                // A tap on an annotation with no matching marker changes no icon here and, through
                // the second lookup, emits no event.
                if (selected != null) {
                    annotation.setIconImageBitmap(selected.iconSelected);
                    annotation.setSelected(true);
                    PointAnnotationManager manager = mapFragment2.annotationManager;
                    // The manager must be handed the changed annotation: setting its icon and
                    // selected flag does not redraw it on its own.
                    manager.update(annotation);
                }
                // Publish the tap as an event: by external id when present, otherwise by id and checkpoints
                MapAnnotation clicked = mapFragment2.getMapViewModel().findMarkerByAnnotation(annotation);
                if (clicked != null) {
                    String externalId = clicked.businessPlaceId;
                    // For example, external id abc gives Triple("", [], abc), and the place id and
                    // checkpoints are ignored.
                    if (!StringUtils.isBlank(externalId)) {
                        MapEventViewModel viewModel = mapFragment2.getMapEventViewModel();
                        Triple event = new Triple("", Collections.emptyList(), externalId);
                        FlowUtils.emit(viewModel.getSelectedPlaceEventFlow(), event);
                    } else {
                        MapEventViewModel viewModel = mapFragment2.getMapEventViewModel();
                        String id = clicked.placeId;
                        // Ids starting with checkpoint are sent as empty. A marker with id
                        // checkpoint_7 and checkpoints [c1] emits Triple("", [c1], ""), while one
                        // with id place_7 emits Triple(place_7, [c1], "").
                        String eventId = StringUtils.startsWith(id, "checkpoint", false) ? "" : id;
                        List checkpointIds = clicked.checkpointIds;
                        Triple event = new Triple(eventId, checkpointIds, "");
                        FlowUtils.emit(viewModel.getSelectedPlaceEventFlow(), event);
                    }
                }
                return true;
            }
        }
    }
}
