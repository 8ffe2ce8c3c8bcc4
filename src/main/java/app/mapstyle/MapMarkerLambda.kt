/*
 * Builds and refreshes point markers for a map fragment. Variant 0 returns a selected annotation
 * to its plain icon and pushes the change to the fragment's annotation manager. Every other
 * variant turns places and checkpoints into one marker list. Checkpoints are numbered in creation
 * order and grouped by place. A group whose place is known gets that place's type icon. A group
 * with no known place gets a start, end or numbered icon at one chosen checkpoint. Places that no
 * checkpoint refers to come last, with plain type icons. Resource icons come from the fragment's
 * resources, and a failed decode of a type icon throws IllegalArgumentException.
 */
package app.mapstyle

import android.graphics.BitmapFactory
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.view.MapFragment
import app.renvovex.marker.MapMarkersKt
import com.mapbox.maps.extension.style.layers.properties.generated.IconAnchor
import com.mapbox.maps.plugin.annotation.generated.PointAnnotation
import marker.MapMarker as MapAnnotation

/**
 * The fragment supplies both the resources used for decoding and the annotation manager that
 * receives updates.
 */
class MapMarkerLambda(val fragment: MapFragment, val variant: Int) : Function2<Any?, Any?, Any> {
    override operator fun invoke(p1: Any?, p2: Any?): Any =
            when (variant) {
                0 -> {
                    // p1 is the annotation on the map and p2 the marker it was built from.
                    val annotation = p1 as PointAnnotation
                    val marker = p2 as MapAnnotation
                    annotation.isSelected = false
                    // The marker's own iconBitmap replaces the icon currently shown.
                    annotation.iconImageBitmap = marker.iconBitmap
                    // Changes to the annotation take effect on the map only through this update
                    // call.
                    fragment.annotationManager.update(annotation)
                }
                else -> {
                    // These are unchecked casts, so a list with the wrong element type fails only
                    // when an element is read.
                    val places = (p1 as List<Place>)
                    val checkpoints = (p2 as List<Checkpoint>)
                    // This holds Resources, not a Context, and is what
                    // BitmapFactory.decodeResource takes.
                    val context = fragment.resources
                    // Keeps only places that no checkpoint refers to. For example, places A, B and
                    // C with checkpoints only at B leave A and C. Each place scans every
                    // checkpoint.
                    val markersOld = places.filter { place -> checkpoints.none { place.id == it.placeId } }.map {
                        val first = it.id
                        val second = it.location.latitude
                        val third = it.location.longitude
                        // decodeResource returns null when a resource cannot be decoded, and the
                        // elvis turns that into IllegalArgumentException.
                        val fourth = BitmapFactory.decodeResource(
                                context,
                                when (it.type) {
                                    // The type is compared with each Place.Type invoke() result in
                                    // order. The first match wins, and any other type falls to the
                                    // else drawable.
                                    Place.Type.Camp.invoke() -> {
                                        2131230903
                                    }
                                    Place.Type.Peak.invoke() -> {
                                        2131230919
                                    }
                                    Place.Type.Fountain.invoke() -> {
                                        2131230913
                                    }
                                    Place.Type.Waterfall.invoke() -> {
                                        2131230932
                                    }
                                    Place.Type.Lake.invoke() -> {
                                        2131230916
                                    }
                                    Place.Type.River.invoke() -> {
                                        2131230925
                                    }
                                    Place.Type.Crossroad.invoke() -> {
                                        2131230910
                                    }
                                    Place.Type.WarningZone.invoke() -> {
                                        2131230929
                                    }
                                    else -> {
                                        2131230922
                                    }
                                }
                        ) ?: throw IllegalArgumentException("Required value was null.")
                        // The glow icon uses a parallel table with the same type order and the
                        // same fallback rule.
                        val fifth = BitmapFactory.decodeResource(
                                context,
                                when (it.type) {
                                    Place.Type.Camp.invoke() -> {
                                        2131230905
                                    }
                                    Place.Type.Peak.invoke() -> {
                                        2131230921
                                    }
                                    Place.Type.Fountain.invoke() -> {
                                        2131230915
                                    }
                                    Place.Type.Waterfall.invoke() -> {
                                        2131230934
                                    }
                                    Place.Type.Lake.invoke() -> {
                                        2131230918
                                    }
                                    Place.Type.River.invoke() -> {
                                        2131230927
                                    }
                                    Place.Type.Crossroad.invoke() -> {
                                        2131230912
                                    }
                                    Place.Type.WarningZone.invoke() -> {
                                        2131230931
                                    }
                                    else -> {
                                        2131230924
                                    }
                                }
                        ) ?: throw IllegalArgumentException("Required value was null.")
                        // Markers for places without checkpoints carry no checkpoint-index map and
                        // use a fixed size of 0.4.
                        MapAnnotation(placeId = first, lat = second, lng = third, icon = fourth, iconGlow = fifth, size = 0.4)
                    }
                    // Sorting before indexing makes each index a checkpoint's position in creation
                    // order. For example, timestamps 30, 10 and 20 get indices 2, 0 and 1. groupBy
                    // keeps the order in which each place first appears, and these markers come
                    // before those for places without checkpoints.
                    checkpoints.sortedBy { it.createdTimestamp }
                            .mapIndexed { index, checkpoint -> Pair(index, checkpoint) }
                            .groupBy { it.second.placeId }
                            .map {
                                // Looks up the group's place by id with a linear search. With no
                                // match, the branch below builds the marker from its checkpoints
                                // instead.
                                val place = places.find { place -> place.id == it.key }
                                if (place != null)
                                    // Checkpoints at a known place share one marker at the place's
                                    // coordinates, not at the checkpoints' own locations.
                                    MapAnnotation(
                                            placeId = place.id,
                                            checkpointIdWithIndex = it.value.map { entry -> Pair(entry.first, entry.second.id) }.toMap(),
                                            lat = place.location.latitude,
                                            lng = place.location.longitude,
                                            icon =
                                            BitmapFactory.decodeResource(
                                                    context,
                                                    when (place.type) {
                                                        // The icon uses a third per-type table, while the
                                                        // glow below uses the same drawables as the glow for
                                                        // places without checkpoints.
                                                        Place.Type.Camp.invoke() -> 2131230904
                                                        Place.Type.Peak.invoke() -> 2131230920
                                                        Place.Type.Fountain.invoke() -> 2131230914
                                                        Place.Type.Waterfall.invoke() -> 2131230933
                                                        Place.Type.Lake.invoke() -> 2131230917
                                                        Place.Type.River.invoke() -> 2131230926
                                                        Place.Type.Crossroad.invoke() -> 2131230911
                                                        Place.Type.WarningZone.invoke() -> 2131230930
                                                        else -> 2131230923
                                                    }
                                            ) ?: throw IllegalArgumentException("Required value was null."),
                                            iconGlow = BitmapFactory.decodeResource(
                                                    context,
                                                    when (place.type) {
                                                        Place.Type.Camp.invoke() -> 2131230905
                                                        Place.Type.Peak.invoke() -> 2131230921
                                                        Place.Type.Fountain.invoke() -> 2131230915
                                                        Place.Type.Waterfall.invoke() -> 2131230934
                                                        Place.Type.Lake.invoke() -> 2131230918
                                                        Place.Type.River.invoke() -> 2131230927
                                                        Place.Type.Crossroad.invoke() -> 2131230912
                                                        Place.Type.WarningZone.invoke() -> 2131230931
                                                        else -> 2131230924
                                                    }
                                            ) ?: throw IllegalArgumentException("Required value was null."),
                                            size = 0.4)
                                else
                                    it.value.sortedBy { entry -> entry.first }.let { sorted ->
                                        // A start checkpoint wins over an end checkpoint, otherwise the last one is shown.
                                        val entry = sorted.find { pair -> pair.second.isStart }
                                                ?: sorted.find { pair -> pair.second.isEnd }
                                                ?: sorted.lastOrNull()!!
                                        // The marker stands at the chosen checkpoint's location.
                                        // For example, a group with indices 2 and 5 where 5 is the
                                        // end puts it at checkpoint 5.
                                        val first = entry.second
                                        // Every checkpoint in the group keeps its index in the
                                        // map, not only the one whose position is used.
                                        val id = sorted.map { pair -> Pair(pair.first, pair.second.id) }.toMap()

                                        MapAnnotation(
                                                placeId = it.key,
                                                checkpointIdWithIndex = id,
                                                lat = first.location.latitude,
                                                lng = first.location.longitude,
                                                icon = if (first.isStart || first.isEnd) BitmapFactory.decodeResource(
                                                        context, when {
                                                    // Start is tested before end, so a checkpoint
                                                    // flagged as both gets the start icon.
                                                    first.isStart -> 2131230909
                                                    first.isEnd -> 2131230907
                                                    else -> 2131230906
                                                }
                                                ) else
                                                    MapMarkersKt.createNumberedBitmap(
                                                            context,
                                                            entry.first,
                                                            false),
                                                iconGlow = if (first.isStart || first.isEnd) BitmapFactory.decodeResource(
                                                        context, when {
                                                    first.isStart -> 2131230909
                                                    first.isEnd -> 2131230907
                                                    else -> 2131230906
                                                }
                                                ) else
                                                    MapMarkersKt.createNumberedBitmap(
                                                            context,
                                                            entry.first,
                                                            true),
                                                anchor = IconAnchor.BOTTOM,
                                                size = if (first.isStart || first.isEnd) 0.2 else 1.0)
                                    }
                            } + markersOld
                }
            }
}
