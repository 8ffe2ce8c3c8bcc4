// First-commit variants of MapFragmentAction that can't compile, left out of the build
// (excluded-sources.txt): variant 4 (common.ScopeWrapper.runGuarded with
// checkpoint.CheckpointVisitAction; neither exists), variant 3 (re-creating the map annotations
// through annotations.invokeForSelectedAnnotation and the view model's selected /
// mutableSelected, which exist nowhere) and variants 8 and 9 (toggleLocationDetection: the
// minified Fragment.m() and ScopeWrapper's permission handlers). Nothing constructs
// MapFragmentAction with 3, 4, 8 or 9.
package app.mapstyle

import annotations.invokeForSelectedAnnotation
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.view.LocationDetectionFragment
import app.renvovex.feature.adventurev2.view.MapFragment
import checkpoint.CheckpointVisitAction
import com.mapbox.geojson.Point
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions
import common.ScopeWrapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.update
import marker.MapMarker
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.ui3.CommonUi

/**
 * Acts as a one-argument function whose behaviour is fixed by variant at construction; invoke
 * casts its argument to the type that variant expects.
 */
abstract class MapFragmentActionAside(
  val fragment: MapFragment,
  val variant: Int,
) : (Any?) -> Unit {
  /**
   * Variants other than 3, 4, 8 and 9 ignore the argument and do nothing.
   */
  override fun invoke(o: Any?) {
    when (variant) {
      3 -> handleState(o as MapState)
      4 -> {
        // The pair holds the checkpoint first and the place second, but the action below takes the
        // place before the checkpoint.
        val (checkpoint, place) = o as Pair<Checkpoint, Place>
        ScopeWrapper.runGuarded(fragment, 0, arrayOf(), CheckpointVisitAction(fragment, place, checkpoint, 3))
      }
      8 -> toggleLocationDetection(o as Boolean)
      9 -> toggleLocationDetection(o as Boolean)
    }
  }

  fun handleState(state: MapState) {
    when (variant) {
      3 -> {
        // Idle and loading states leave the map as it is; only a loaded marker list or an error
        // changes anything.
        if (state != IdleState && state != LoadingState) {
          when (state) {
            is ErrorState2 -> {
              val markers = state.value as List<MapMarker>
              // Before the annotation manager is initialized, a loaded list is dropped and neither
              // the annotations nor the view model's markers are updated.
              if (fragment.isAnnotationManagerInitialized) {
                val manager = fragment.annotationManager
                // Remembers the place of the currently selected annotation before all are re-created
                val previousId = Ref.ObjectRef<String?>()
                manager.invokeForSelectedAnnotation(fragment.mapViewModel.selected.value, PlaceSwapContinuation(previousId, 1))
                // Clearing first keeps each marker from appearing twice once the new annotations
                // are created.
                fragment.annotationManager.deleteAll()
                val markersIncludingNext = fragment.mapViewModel
                val annotations = fragment.annotationManager.create(markers.map { marker ->
                  PointAnnotationOptions()
                    .withPoint(Point.fromLngLat(marker.lng, marker.lat))
                    .withIconImage(requireNotNull(marker.icon))
                    .withIconSize(marker.size)
                    .withIconAnchor(marker.anchor)
                })
                // mapIndexed relies on the created annotations lining up with markers index for
                // index, so each annotation's id replaces the id of the marker at the same
                // position.
                val markersIncludingNext2 = annotations
                  .mapIndexed { index, pointAnnotation ->
                    val originalMarker = markers[index]
                    MapMarker(pointAnnotation.id, originalMarker.placeId, originalMarker.checkpointIdWithIndex,
                              originalMarker.lat, originalMarker.lng, originalMarker.icon, originalMarker.iconGlow, originalMarker.anchor, originalMarker.size)
                  }
                // Publishing markers that carry the new annotation ids is what lets the lookup by
                // id below find a live annotation.
                markersIncludingNext.mutableSelected.update { markersIncludingNext2 }
                val placeId = previousId.element
                if (placeId != null) {
                  // Re-selects the annotation of the previously selected place, if it still exists
                  val selectedMarker = fragment.mapViewModel.selected.value.firstOrNull { marker -> marker.placeId == placeId }
                  val latestAnnotation = selectedMarker?.let { prevMarker ->
                    fragment.annotationManager.annotations.firstOrNull { annotation -> annotation.id == prevMarker.id }
                  }
                  // A matching annotation is re-selected as if tapped; if the place's marker or
                  // its annotation is gone, the annotations are rendered again instead.
                  if (latestAnnotation != null) {
                    fragment.onAnnotationClick(latestAnnotation)
                  } else {
                    fragment.renderAnnotations()
                  }
                }
              }
            }
            is ErrorState -> {
              val errorMessage = state.value
              // The error's value is handed to the dialog with a dismiss action built from true
              // and the fragment.
              CommonUi.showErrorFor(fragment, errorMessage, onDismiss = ErrorDismissAction(true, fragment))
            }
            else -> {}
          }
        }
      }
    }
  }

  /**
   * Only variant 8 looks at granted; variant 9 and any other variant call handlePermissionResult
   * whether or not permission was granted.
   */
  fun toggleLocationDetection(granted: Boolean) {
    when (variant) {
      8 -> if (granted) {
        (fragment.m().findFragmentById(2131362217) as? LocationDetectionFragment)?.requestLocationPermission(true)
      } else {
        // A refusal under variant 8 goes to the denied handler and skips the child fragment
        // entirely.
        ScopeWrapper.handlePermissionDenied(fragment)
      }
      else -> ScopeWrapper.handlePermissionResult(fragment)
    }
  }
}
