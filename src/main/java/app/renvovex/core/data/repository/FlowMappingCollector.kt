/*
 * Adapts upstream flow values into the shapes their consumers need, choosing one fixed conversion
 * by the caseIndex given at construction. Each emit call casts the incoming value to the type its
 * case expects, converts or filters it, and forwards the result to downstream. Cases wrap values
 * in ErrorState2, turn Firestore snapshot lists into model lists, build a date-grouped timeline
 * from checkpoints and places, reduce flag or count tuples to one number or Boolean, and test a
 * DestinationAction against one constant. A value of the wrong type fails at its cast with a
 * ClassCastException.
 */
package app.renvovex.core.data.repository

import android.location.Location
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.model.Product
import app.renvovex.core.data.model.TicketBooking
import app.renvovex.core.data.model.TicketBookingTermCondition
import app.renvovex.core.data.model.TicketDestination
import app.renvovex.core.data.model.User
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterOption
import app.calendar.DestinationAction
import com.google.firebase.firestore.DocumentSnapshot
import geo.isValidLocation
import sorting.Comparator2
import app.timeline.model.TimelineDate
import app.timeline.model.TimelineItem
import time.toLocalDateTime
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.IdleState
import app.flow2.LoadingState
import app.flow2.MapState

/**
 * Collector that transforms or filters each upstream value according to [caseIndex]
 * and forwards the result to the [downstream] collector.
 */
class FlowMappingCollector(
    @JvmField val downstream: kotlinx.coroutines.flow.FlowCollector<Any?>,
    @JvmField val caseIndex: Int,
) : kotlinx.coroutines.flow.FlowCollector<Any?> {
    // emit under the names the Java resume frames call it by.
    suspend fun e(value: Any?) = emit(value)
    
    suspend fun emitValue(value: Any?) = emit(value)

    /**
     * Every case emits exactly once, except 12 and 13, which may drop the value; the branch is
     * fixed for the collector's lifetime because caseIndex never changes.
     */
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<*>
                // Only the outer List type is checked at run time, so the elements reach
                // ErrorState2 unchecked and unchanged.
                downstream.emit(ErrorState2(list))
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val result = (value as List<DocumentSnapshot>).filter { it.exists() }
                    .mapNotNull { it.toObject(TicketBooking::class.java)?.copy(id = it.id) }
                // Snapshots of missing documents are dropped first, a null from toObject is
                // dropped by mapNotNull, and copy stamps each model with its document id; e.g.
                // three snapshots with one missing give at most two bookings.
                downstream.emit(result)
            }

            2 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<*>
                downstream.emit(ErrorState2(list))
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val result = (value as List<DocumentSnapshot>).filter { it.exists() }
                    .mapNotNull { it.toObject(TicketBookingTermCondition::class.java)?.copy(id = it.id) }
                // Same filtering and id stamping as case 1, producing TicketBookingTermCondition
                // items.
                downstream.emit(result)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<*>
                downstream.emit(ErrorState2(list))
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val result = (value as List<DocumentSnapshot>).filter { it.exists() }
                    .mapNotNull { it.toObject(TicketDestination::class.java)?.copy(id = it.id) }
                // Same filtering and id stamping as case 1, producing TicketDestination items.
                downstream.emit(result)
            }

            6 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<*>
                downstream.emit(ErrorState2(list))
            }

            7 -> {
                // This case expects a String; a null or any other type throws at the cast.
                downstream.emit(ErrorState2(value as String))
            }

            8 -> {
                val data = value as DocumentSnapshot?
                val user = if (data != null && data.exists()) {
                    data.toObject(User::class.java)?.copy(id = data.id)
                } else null
                // A null snapshot or a missing document emits null rather than skipping, so
                // collectors must accept a null User.
                downstream.emit(user)
            }

            9 -> {
                val user = value as User
                downstream.emit(ErrorState2(user))
            }

            10 -> {
                val indexedValue = value as IndexedValue<*>
                // The index is discarded and only the wrapped value is forwarded.
                downstream.emit(indexedValue.value)
            }

            11 -> {
                val (checkpoints, places) = value as Pair<Iterable<Checkpoint>, Iterable<Place>>
                // Each checkpoint is matched to a place by placeId against Place.id; with no
                // match, place stays null and the null branches below choose fallback images.
                val result = checkpoints.map { checkpoint ->
                    val place = places.find { it.id == checkpoint.placeId }
                    // string resource ids
                    val title = when {
                        // Only start or end checkpoints whose placeId begins with "checkpoint",
                        // compared case-sensitively, get a title; a checkpoint flagged both start
                        // and end takes the start title, and all others get 0.
                        checkpoint.isStart && checkpoint.placeId.startsWith("checkpoint", false) -> 2132017336
                        checkpoint.isEnd && checkpoint.placeId.startsWith("checkpoint", false) -> 2132017335
                        else -> 0
                    }
                    // drawable resource ids
                    val timelineIcon = when {
                        // Start and end flags win over place type, and the null check runs before
                        // place.type is read, so the type branches never see a null place.
                        checkpoint.isStart -> 2131230909
                        checkpoint.isEnd -> 2131230907
                        place == null -> 2131230906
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
                    val backgroundImage = when {
                        // Uses the same order of checks as timelineIcon; the missing-place branch
                        // and the else branch give the same value.
                        checkpoint.isStart -> 2131230858
                        checkpoint.isEnd -> 2131230853
                        place == null -> 2131230851
                        place.type == Place.Type.Camp() -> 2131230850
                        place.type == Place.Type.Peak() -> 2131230856
                        place.type == Place.Type.Fountain() -> 2131230854
                        place.type == Place.Type.Waterfall() -> 2131230860
                        place.type == Place.Type.Lake() -> 2131230855
                        place.type == Place.Type.River() -> 2131230857
                        place.type == Place.Type.Crossroad() -> 2131230852
                        place.type == Place.Type.WarningZone() -> 2131230859
                        else -> 2131230851
                    }
                    TimelineItem(
                        checkpoint.id,
                        title,
                        checkpoint.name,
                        timelineIcon,
                        backgroundImage,
                        checkpoint.createdTimestamp.toLocalDateTime(),
                        isStart = checkpoint.isStart,
                        isEnd = checkpoint.isEnd,
                        isPeak = checkpoint.isPeak
                    )
                }.sortedWith(Comparator2(8))
                    .groupBy { TimelineDate(it.checkInTime.toLocalDate()) }
                    .flatMap { listOf(it.key) + it.value }
                // Items are sorted, grouped by the date of checkInTime in first-seen order, then
                // flattened so each date header precedes its items; e.g. A1 and A2 on one day and
                // B1 on the next give [date1, A1, A2, date2, B1], and no checkpoints give an empty
                // list.
                downstream.emit(result)
            }

            12 -> {
                val location = value as Location
                // Pass on valid locations, or others accurate to within 30 m
                if (location.isValidLocation || (!location.isValidLocation && location.accuracy <= 30)) {
                    // The original value is forwarded unchanged; a rejected location emits
                    // nothing, so downstream sees a gap rather than a placeholder.
                    downstream.emit(value)
                }
            }

            13 -> {
                val adventure = value as Adventure
                // Only the exact lowercase string "running" passes; any other status is dropped
                // without emitting.
                if (adventure.status == "running") {
                    downstream.emit(adventure)
                }
            }

            14 -> {
                val (mapState, productsCount) = value as Pair<MapState, Int>
                // A MapState matching none of the four checks throws NoWhenBranchMatchedException
                // instead of emitting.
                val productsState = when {
                    mapState == LoadingState -> marketplace.ProductListUiState.Loading
                    // productsCount is used only by the Loaded state, and the data must be a List
                    // or the cast throws.
                    mapState is ErrorState2 -> marketplace.ProductListUiState.Loaded(
                        productsCount,
                        mapState.data as List<*>
                    )

                    mapState is ErrorState -> marketplace.ProductListUiState.Error(mapState.error)
                    mapState == IdleState -> marketplace.ProductListUiState.Idle
                    else -> throw NoWhenBranchMatchedException()
                }
                downstream.emit(productsState)
            }

            15 -> {
                value as Product.Gender
                // Man or Woman give 1 and any other Gender gives 0.
                downstream.emit(if (value == Product.Gender.Man || value == Product.Gender.Woman) 1 else 0)
            }

            16 -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as Map<Any?, Any?>
                // Counts the entries whose value is true; every value must be a Boolean or the
                // cast throws, and an empty map gives 0. E.g. {a=true, b=false, c=true} gives 2.
                downstream.emit(map.values.count { it as Boolean })
            }

            17 -> {
                @Suppress("UNCHECKED_CAST")
                val map = value as Map<Any?, Any?>
                // Same count as case 16.
                downstream.emit(map.values.count { it as Boolean })
            }

            18 -> {
                @Suppress("UNCHECKED_CAST")
                val filters = value as Triple<Int, Int, Int>
                // Sums the three Ints, e.g. (1, 0, 2) gives 3.
                downstream.emit(filters.first + filters.second + filters.third)
            }

            19 -> {
                val (state, isUserLoggedIn) = value as Pair<MapState, Boolean>
                val progressState = when {
                    state == LoadingState -> app.belmetra.StoryListLoadState.initial
                    state == IdleState -> app.belmetra.StoryListLoadState.loading
                    state is ErrorState -> app.belmetra.StoryListErrorState(state.error)

                    // The payload is read as stories, current user name and post story
                    // descriptions, in that order; any other shape throws at the cast.
                    state is ErrorState2 -> {
                        val (stories, currentUserName, postStoryDescriptions) =
                            state.data as Triple<List<*>, String, List<*>>
                        // The last argument is true only when the user is logged in and at least
                        // one story exists.
                        app.belmetra.StoryListLoadedState(
                            currentUserName,
                            stories,
                            postStoryDescriptions,
                            isUserLoggedIn && stories.isNotEmpty()
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                downstream.emit(progressState)
            }

            20 -> {
                val (adventureExpanded, styleViewExpanded, offlineViewExpanded) = value as Triple<Boolean, Boolean, Boolean>
                // True if any of the three views is expanded; false only when all three are
                // collapsed.
                downstream.emit(adventureExpanded || styleViewExpanded || offlineViewExpanded)
            }

            // Cases 21 to 23 (never built) are in FlowMappingCollectorAside, outside the build.

            24 -> {
                val (routesLoaded, eventsLoaded, userPlacesLoaded) = value as Triple<Boolean, Boolean, Boolean>
                // True once any of the three sources reports loaded; false only while none has.
                downstream.emit(routesLoaded || eventsLoaded || userPlacesLoaded)
            }

            25 -> {
                // Cases 25 to 28 and the else branch each emit true only for their one
                // DestinationAction, turning a flow of actions into a Boolean flow for that
                // action.
                downstream.emit(value as DestinationAction == DestinationAction.SelectDate)
            }

            26 -> {
                downstream.emit(value as DestinationAction == DestinationAction.SelectDestination)
            }

            27 -> {
                downstream.emit(value as DestinationAction == DestinationAction.DownloadResource)
            }

            28 -> {
                downstream.emit(value as DestinationAction == DestinationAction.SelectRoute)
            }

            else -> {
                // Every caseIndex without its own branch, including 21 to 23, negatives and values
                // above 28, lands here, so a wrong index shows up as a cast failure or as a Review
                // test.
                downstream.emit(value as DestinationAction == DestinationAction.Review)
            }
        }
    }
}
