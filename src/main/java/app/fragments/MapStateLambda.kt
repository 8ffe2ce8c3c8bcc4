/*
 * Routes the fragment's observer callbacks through one callable class, where the case number fixed
 * at construction picks the branch each value takes. Unit events either update the selected
 * annotations or open the map style sheet. Boolean results refresh the fragment. MapState values
 * set the destination's camera bounds, load the map style, rebuild every marker, or centre the
 * camera on a peak. Error states go to the fragment's logError with a MapFragmentAction carrying
 * its own case number, and any unlisted case number writes its String argument to mapStyleUrl.
 */
package app.fragments

import app.renvovex.marker.MapMarkersKt
import app.fragments.MapActionFunction as MapFragmentAction
import android.graphics.BitmapFactory
import androidx.core.os.bundleOf
import app.flow2.ErrorState
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState
import app.flow2.SuccessState
import app.mapstyle.StyleLoadedListener
import app.renvovex.core.data.model.BusinessPlace
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.Place
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraBoundsOptions
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.CoordinateBounds
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.extension.style.style
import com.mapbox.maps.plugin.animation.camera
import com.mapbox.maps.plugin.annotation.generated.PointAnnotationOptions

/**
 * Implementing (Any?) -> Unit lets one class stand in for every observer lambda. caseIndex never
 * changes after construction, so each instance always takes the same branch. The argument's
 * runtime type must match that branch, or the cast in invoke throws ClassCastException.
 */
class MapStateLambda(private val fragment: MapFragment2, private val caseIndex: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        // Cases 0 and 9 take Unit, cases 1, 3, 5 and 7 take Boolean, and cases 2, 4, 6 and 8 take
        // MapState. Any other index treats the argument as the new map style URL.
        when (caseIndex) {
            0 -> onMapEvent(arg as Unit)
            1 -> onResult(arg as Boolean)
            2 -> onMapState(arg as MapState)
            3 -> onResult(arg as Boolean)
            4 -> onMapState(arg as MapState)
            5 -> onResult(arg as Boolean)
            6 -> onMapState(arg as MapState)
            7 -> onResult(arg as Boolean)
            8 -> onMapState(arg as MapState)
            9 -> onMapEvent(arg as Unit)
            else -> fragment.mapViewModel.mapStyleUrl.value = arg as String
        }
    }

    /**
     * The Boolean's value is never read, and every case index leads to the same refresh call.
     */
    private fun onResult(it: Boolean) {
        when (caseIndex) {
            1, 3, 5, 7 -> fragment.refresh()
            else -> fragment.refresh()
        }
    }

    /**
     * Case 0 refreshes the selected annotations. The other index routed here from invoke (9) opens
     * the style picker instead.
     */
    private fun onMapEvent(it: Unit) {
        when (caseIndex) {
            0 -> fragment.updateSelectedAnnotations()
            else -> {
                // The cast throws if mapStyle holds null or a non-String value, so the style must
                // be known before this event fires.
                val style =
                    (fragment.mapViewModel.mapStyle.value) as String
                // The sheet receives the current style under the "currentMapStyle" key and is
                // shown with a null tag in the fragment's child manager, so its lifetime follows
                // the fragment's.
                MapStyleSheetFragment()
                    .apply { arguments = bundleOf("currentMapStyle" to style) }
                    .show(fragment.childFragmentManager, null)
            }

        }
    }

    /**
     * The suppression covers the casts to Pair, Triple and List, whose element types cannot be
     * checked at runtime. A wrong element type would only fail later, where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onMapState(state: MapState) {
        // LoadingState and IdleState are compared by ==, so local names for them keep the repeated
        // checks short.
        val loading = LoadingState
        val idle = IdleState
        // invoke only sends cases 2, 4, 6 and 8 here, so the else branch handles case 8.
        when (caseIndex) {
            2 -> {
                // For the destination, loading and idle do nothing at all, so the previous bounds
                // stay until a success or an error arrives.
                if (state == idle || state == loading) return
                if (state is SuccessState) {
                    // A success here must carry a Destination, or the cast throws.
                    val peak = state.value as Destination
                    // The camera is clamped to the destination's region between zoom 11 and 18.
                    // The false argument leaves the bounds finite, so panning stops at the
                    // region's south-west and north-east corners.
                    fragment.binding!!.root.mapboxMap.setBounds(
                        CameraBoundsOptions.Builder()
                            .bounds(
                                CoordinateBounds(
                                    Point.fromLngLat(
                                        peak.regionSouthWest.longitude,
                                        peak.regionSouthWest.latitude
                                    ),
                                    Point.fromLngLat(
                                        peak.regionNorthEast.longitude,
                                        peak.regionNorthEast.latitude
                                    ),
                                    false
                                )
                            )
                            .minZoom(11.0)
                            .maxZoom(18.0)
                            .build()
                    )
                } else if (state is ErrorState)
                    // The failure is logged under the "load_destination" tag, together with action
                    // case 1.
                    fragment.logError(state.error, "load_destination", MapFragmentAction(fragment, 1))
            }

            // The map style branch is the only one that reacts to LoadingState and wraps its
            // outcomes in trackResult under the "load_map" name.
            4 -> {
                // Idle is ignored. Loading only schedules work when the view model asks for the
                // loading dialog.
                if (state == idle) return
                if (state == loading) {
                    if (fragment.mapViewModel.showLoadingDialog.value) {
                        // The call runs only when taskScheduler is non-null, so a fragment without
                        // a scheduler silently skips it. The task is named "load_map", gets 1000L
                        // and secondaryView's value widened to Long, and its action invokes action
                        // case 2.
                        fragment.taskScheduler?.schedule(
                            "load_map",
                            1000L,
                            fragment.secondaryView.value.toLong(),
                            { MapFragmentAction(fragment, 2).invoke() }
                        )
                    }
                } else if (state is ErrorState) {
                    // On error, trackResult wraps the logError call, which reports under
                    // "load_map" with action case 5.
                    fragment.trackResult("load_map") { fragment.logError(state.error, "load_map", MapFragmentAction(fragment, 5)) }
                } else if (state is SuccessState) {
                    // On success, the result is tracked with action case 3 before the style starts
                    // loading.
                    fragment.trackResult("load_map", MapFragmentAction(fragment, 3))
                    // A success carries the style URI first and the route tracks second. The list
                    // is recast to RouteTrack when it is passed to TrackStyleBuilder.
                    val (styleUri, mapLogos) = state.value as Pair<String, List<*>>
                    val view = fragment.binding!!.root
                    // The style is built from the URI plus the track layers. StyleLoadedListener
                    // receives the view and action case 4 and runs once the style has loaded.
                    view.mapboxMap.loadStyle(
                        style(styleUri, TrackStyleBuilder(mapLogos as List<app.map.model.RouteTrack>, styleUri, fragment)),
                        StyleLoadedListener(fragment, view, MapFragmentAction(fragment, 4), 1)
                    )
                }
            }

            // This branch rebuilds every marker from places, checkpoints and business places, in a
            // fixed order that the annotation step below relies on.
            6 -> {
                if (state == idle || state == loading) return
                // Loading and idle return early, so the markers already on the map stay until new
                // data or an error arrives.
                if (state is SuccessState) {
                    // The Triple must hold places, checkpoints and business places in that order.
                    val (places, checkpoints, businessPlaces) =
                        state.value as Triple<List<Place>, List<Checkpoint>, List<BusinessPlace>>
                    // A single Resources instance decodes all marker bitmaps in this pass.
                    val resources = fragment.resources
                    // The list joins four groups in order: business places, checkpoint places,
                    // ordinary places that have checkpoints, and places without any.
                    val simplePlaceAnnotations =
                        businessPlaces.map {
                            // Business place markers keep the default centre anchor and 0.4 size.
                            // requireNotNull throws IllegalArgumentException if a drawable fails
                            // to decode.
                            MapAnnotation(
                                businessPlaceId = it.id,
                                latitude = it.geoPoint.latitude,
                                longitude = it.geoPoint.longitude,
                                iconNormal = requireNotNull(
                                    BitmapFactory.decodeResource(
                                        resources,
                                        2131230901
                                    )
                                ),
                                iconSelected = requireNotNull(
                                    BitmapFactory.decodeResource(
                                        resources,
                                        2131230902
                                    )
                                ),
                                iconRelativeSize = 0.4
                            )
                        } + (
                            checkpoints
                                .sortedBy { it.name }
                                // Map to numbered checkpoints
                                .mapIndexed { index, checkpoint -> Pair(index, checkpoint) }
                                // Group into checkpoints under different places
                                .groupBy { (_, checkpoint) -> checkpoint.placeId }
                                // Keep only the places whose id marks them as checkpoint places
                                .filterKeys { id -> id.contains("checkpoint") }
                                // Checkpoints of each place, indexed by their number
                                .map { it.value.toMap() }
                                .map { indexedCheckpoints ->
                                    val sortedCheckpoints =
                                        indexedCheckpoints.values.sortedBy { it.name }
                                    // Prefer the start checkpoint, then the end one, then the first
                                    val checkpoint =
                                        indexedCheckpoints.entries.find { it.value.isStart }
                                            ?: indexedCheckpoints.entries.find { it.value.isEnd }
                                            ?: indexedCheckpoints.entries.first()
                                    // One marker per checkpoint place carries the ids of all its
                                    // checkpoints, sorted by name, and sits at the chosen
                                    // checkpoint's location. The number drawn on a numbered marker
                                    // is that checkpoint's index among all checkpoints sorted by
                                    // name, not within its place. For example, with checkpoints A,
                                    // B and C where A and C share a checkpoint place, that group
                                    // holds {0: A, 2: C}; if neither is a start or end, the marker
                                    // shows 0. Start and end markers use fixed drawables at size
                                    // 0.2, numbered ones are drawn at size 1.0, and all of them
                                    // anchor at the bottom.
                                    MapAnnotation(
                                        placeId = checkpoint.value.placeId,
                                        checkpointIds = sortedCheckpoints.map { it.id },
                                        latitude = checkpoint.value.location.latitude,
                                        longitude = checkpoint.value.location.longitude,
                                        iconNormal = if (!checkpoint.value.isStart && !checkpoint.value.isEnd)
                                            MapMarkersKt.createNumberedBitmap(resources, checkpoint.key, false)
                                        else decodeBitmap(
                                            resources,
                                            if (checkpoint.value.isStart) 2131230909
                                            else if (checkpoint.value.isEnd) 2131230907
                                            else 2131230906
                                        ),
                                        iconSelected = if (!checkpoint.value.isStart && !checkpoint.value.isEnd)
                                            MapMarkersKt.createNumberedBitmap(resources, checkpoint.key, true)
                                        else decodeBitmap(
                                            resources,
                                            if (checkpoint.value.isStart) 2131230909
                                            else if (checkpoint.value.isEnd) 2131230907
                                            else 2131230906
                                        ),
                                        iconAnchor = IconAnchor.BOTTOM,
                                        iconRelativeSize = if (checkpoint.value.isStart || checkpoint.value.isEnd) 0.2 else 1.0
                                    )

                                } + (
                                checkpoints
                                    .filter { checkpoint ->
                                        !checkpoint.placeId.contains(
                                            other = "checkpoint",
                                            ignoreCase = false
                                        )
                                    }
                                    .groupBy { checkpoint -> checkpoint.placeId }
                                    .mapNotNull { (id, checkpoints) ->
                                        places.firstOrNull { place ->
                                            place.id == id
                                        }?.let { Pair(it, checkpoints) }
                                    }
                                    .map { (place, checkpoints) ->
                                        MapAnnotation(
                                            placeId = place.id,
                                            checkpointIds = checkpoints.map { it.id },
                                            latitude = place.location.latitude,
                                            longitude = place.location.longitude,
                                            iconNormal = requireNotNull(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    when {
                                                        // Types are checked top to bottom, and any type not
                                                        // listed falls to the else resource. These are the
                                                        // normal icons of places that have checkpoints.
                                                        place.type == Place.Type.Camp() -> 2131230904
                                                        place.type == Place.Type.Peak() -> 2131230920
                                                        place.type == Place.Type.Fountain() -> 2131230914
                                                        place.type == Place.Type.Waterfall() -> 2131230933
                                                        place.type == Place.Type.Lake() -> 2131230917
                                                        place.type == Place.Type.River() -> 2131230926
                                                        place.type == Place.Type.Crossroad() -> 2131230911
                                                        place.type == Place.Type.WarningZone() -> 2131230930
                                                        else -> 2131230923
                                                    }
                                                )
                                            ),
                                            iconSelected = requireNotNull(
                                                BitmapFactory.decodeResource(
                                                    resources,
                                                    when {
                                                        // These are the selected icons of places that have
                                                        // checkpoints, chosen by the same type order.
                                                        place.type == Place.Type.Camp() -> 2131230905
                                                        place.type == Place.Type.Peak() -> 2131230921
                                                        place.type == Place.Type.Fountain() -> 2131230915
                                                        place.type == Place.Type.Waterfall() -> 2131230934
                                                        place.type == Place.Type.Lake() -> 2131230918
                                                        place.type == Place.Type.River() -> 2131230927
                                                        place.type == Place.Type.Crossroad() -> 2131230912
                                                        place.type == Place.Type.WarningZone() -> 2131230931
                                                        else -> 2131230924
                                                    }
                                                )
                                            ),
                                            iconRelativeSize = 0.4
                                        )
                                    } +
                                    // Places without checkpoints
                                    places.filterNot { place -> place.id in checkpoints.map { it.placeId } }
                                        .map { place ->
                                            MapAnnotation(
                                                placeId = place.id,
                                                latitude = place.location.latitude,
                                                longitude = place.location.longitude,
                                                iconNormal = requireNotNull(
                                                    BitmapFactory.decodeResource(
                                                        resources,
                                                        when {
                                                            // This group covers places whose id matches no
                                                            // checkpoint's placeId. Their normal icons use a
                                                            // separate set of resources.
                                                            place.type == Place.Type.Camp() -> 2131230903
                                                            place.type == Place.Type.Peak() -> 2131230919
                                                            place.type == Place.Type.Fountain() -> 2131230913
                                                            place.type == Place.Type.Waterfall() -> 2131230932
                                                            place.type == Place.Type.Lake() -> 2131230916
                                                            place.type == Place.Type.River() -> 2131230925
                                                            place.type == Place.Type.Crossroad() -> 2131230910
                                                            place.type == Place.Type.WarningZone() -> 2131230929
                                                            else -> 2131230922
                                                        }
                                                    )
                                                ),
                                                iconSelected = requireNotNull(
                                                    BitmapFactory.decodeResource(
                                                        resources,
                                                        when {
                                                            // The selected icons use the same resource numbers
                                                            // as those of places with checkpoints, so only the
                                                            // unselected look differs between the two groups.
                                                            place.type == Place.Type.Camp() -> 2131230905
                                                            place.type == Place.Type.Peak() -> 2131230921
                                                            place.type == Place.Type.Fountain() -> 2131230915
                                                            place.type == Place.Type.Waterfall() -> 2131230934
                                                            place.type == Place.Type.Lake() -> 2131230918
                                                            place.type == Place.Type.River() -> 2131230927
                                                            place.type == Place.Type.Crossroad() -> 2131230912
                                                            place.type == Place.Type.WarningZone() -> 2131230931
                                                            else -> 2131230924
                                                        }
                                                    )
                                                ),
                                                iconRelativeSize = 0.4
                                            )
                                        }
                                )
                            )
                    // When no annotation manager exists, nothing is drawn and pointAnnotations
                    // keeps its old value. Otherwise deleteAll runs first, so markers from the
                    // previous state do not remain next to the new ones.
                    fragment.annotationManager?.let { annotationManager ->
                        annotationManager.deleteAll()
                        // Each created annotation is paired with the MapAnnotation at the same
                        // index in simplePlaceAnnotations. The input list and the created list
                        // must therefore stay in the same order and length.
                        fragment.mapViewModel.pointAnnotations =
                            annotationManager.create(
                                simplePlaceAnnotations.map { annotation ->
                                    PointAnnotationOptions()
                                        .withPoint(
                                            Point.fromLngLat(
                                                annotation.longitude,
                                                annotation.latitude
                                            )
                                        )
                                        .withIconImage(requireNotNull(annotation.iconNormal))
                                        .withIconSize(annotation.iconRelativeSize)
                                        .withIconAnchor(annotation.iconAnchor)
                                }
                            ).mapIndexed { index, annotation ->
                                val point = simplePlaceAnnotations[index]
                                // The copy matches its source except for annotationId, which now
                                // holds the created annotation's id instead of the default 0L.
                                MapAnnotation(
                                    annotationId = annotation.id,
                                    placeId = point.placeId,
                                    checkpointIds = point.checkpointIds,
                                    businessPlaceId = point.businessPlaceId,
                                    latitude = point.latitude,
                                    longitude = point.longitude,
                                    iconNormal = point.iconNormal,
                                    iconSelected = point.iconSelected,
                                    iconAnchor = point.iconAnchor,
                                    iconRelativeSize = point.iconRelativeSize
                                )
                            }
                    }
                } else if (state is ErrorState) {
                    // Failures are logged under "load_places_and_checkpoints" with action case 6,
                    // and the existing markers are left in place.
                    fragment.logError(state.error, "load_places_and_checkpoints", MapFragmentAction(fragment, 6))
                }
            }

            else -> {
                // The peak branch also ignores idle and loading, so the camera moves only when a
                // result arrives.
                if (state == idle || state == loading) return
                if (state is SuccessState) {
                    // No peak (the map preview has none): nothing to center on.
                    if (state.value == null) return
                    // A non-null success value must be a Place, or the cast throws.
                    val point = state.value as Place
                    // easeTo animates the camera to the peak at zoom 11. That is the lowest zoom
                    // the destination bounds in case 2 allow, so a bounded map shows the widest
                    // permitted view around the peak.
                    fragment.binding!!.root.camera.easeTo(
                        CameraOptions.Builder()
                            .center(
                                Point.fromLngLat(
                                    point.location.longitude,
                                    point.location.latitude
                                )
                            )
                            .zoom(11.0).build()
                    )
                } else if (state is ErrorState) {
                    // A failed peak load is logged under "load_peak" with action case 7, and the
                    // camera stays where it was.
                    fragment.logError(state.error, "load_peak", MapFragmentAction(fragment, 7))
                }

            }

        }
    }
}

/** A marker icon decoded from a drawable resource. */
private fun decodeBitmap(resources: android.content.res.Resources, resId: Int): android.graphics.Bitmap? =
    BitmapFactory.decodeResource(resources, resId)

/**
 * A map marker of the destination map (app.map.model.MapAnnotation), with the defaults of the
 * parts a marker may lack: no annotation yet, no place, checkpoints or business place, centred
 * icons.
 */
internal fun MapAnnotation(
    annotationId: Long = 0L,
    placeId: String = "",
    checkpointIds: List<*> = emptyList<String>(),
    businessPlaceId: String = "",
    latitude: Double,
    longitude: Double,
    iconNormal: android.graphics.Bitmap? = null,
    iconSelected: android.graphics.Bitmap? = null,
    iconAnchor: IconAnchor = IconAnchor.CENTER,
    iconRelativeSize: Double,
): app.map.model.MapAnnotation = app.map.model.MapAnnotation(
    annotationId, placeId, checkpointIds, businessPlaceId, latitude, longitude, iconNormal, iconSelected, iconAnchor, iconRelativeSize
)
