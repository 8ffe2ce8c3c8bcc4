/*
 * Converts values from an upstream flow into the shapes downstream collectors expect, using one
 * collector class whose integer destination picks the conversion. Each emit casts the incoming
 * value to the type its branch assumes, transforms it, and makes exactly one emit call on the
 * wrapped action collector. Firestore snapshot lists are narrowed to existing documents and turned
 * into model objects carrying their document id. Other branches wrap the value in ErrorState2
 * unchanged, test a string, or sort a mapped list. The caller must pair each destination with the
 * upstream type its branch casts to, since nothing checks that pairing before the cast.
 */
package app.renvovex.core.data.repository

import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.DocumentSnapshot as Snapshot
import app.renvovex.core.data.model.BusinessPlace
import app.renvovex.core.data.model.Destination
import app.renvovex.core.data.model.DestinationStatus
import app.renvovex.core.data.model.Product
import app.renvovex.core.data.model.ProductCategory
import app.renvovex.core.data.model.Story
import app.renvovex.core.data.model.StringResource
import app.renvovex.core.data.model.Survey
import app.renvovex.core.data.model.TicketBookingBenefit
import app.renvovex.core.data.model.toPlaces
import com.google.firebase.firestore.DocumentSnapshot
import app.renvovex.config.FallbackComparator
import app.renvovex.config.RemoteConfig
import destinations.DestinationMapper
import kotlinx.coroutines.flow.FlowCollector
import lists.toUniqueList
import places.asDtoBusinessPlace
import sorting.Comparator2
import app.flow2.ErrorState2

/**
 * Maps each upstream value and forwards the result to [action];
 * [destination] selects which mapping is applied.
 */
public class PlaceFlowCollector<T>(
    val action: FlowCollector<Any?>,
    val destination: Int
) : FlowCollector<T> {
    // emit under the name the Java resume frames call it by.
    suspend fun e(value: T) = emit(value)

    /**
     * Dispatches on destination, fixed at construction, so one collector instance always applies
     * the same conversion to every value it receives.
     */
    public override suspend fun emit(value: T) {
        when (this.destination) {
            0 -> {
                // A null user and a user whose uid is null both become the empty string, so
                // downstream always receives a non-null String here.
                val user = value as FirebaseUser?
                val id = user?.uid
                action.emit(id ?: "")
            }
            // Whitespace-only input counts as blank, so "  " yields ErrorState2(false) and "a"
            // yields ErrorState2(true).
            1 -> action.emit(ErrorState2(!(value as String).isBlank()))
            2 -> {
                // A null snapshot is passed through as null instead of being mapped.
                val dto = value as DocumentSnapshot?
                action.emit(dto?.asDtoBusinessPlace())
            }
            3 -> {
                val businessPlaces = value as BusinessPlace?
                action.emit(ErrorState2(businessPlaces))
            }
            4 -> {
                val dtos = value as List<DocumentSnapshot>
                // Snapshots that do not exist are dropped first, then any for which
                // asDtoBusinessPlace returns null. Five snapshots with one missing and one
                // unmappable produce three places.
                val places = dtos.filter { it.exists() }.mapNotNull { it.asDtoBusinessPlace() }
                action.emit(ErrorState2(places))
            }
            5 -> {
                val items = value as List<DocumentSnapshot>
                action.emit(filterToCheckpoints(items))
            }
            6 -> {
                // This branch and the other List<*> wrapper branches keep the list and its order
                // exactly as received and only wrap it.
                val points = value as List<*>
                action.emit(ErrorState2(points))
            }
            7 -> action.emit(ErrorState2(value as RemoteConfig?))
            8 -> {
                // A null source emits null without calling DestinationMapper.
                val source = value as DocumentSnapshot?
                action.emit(if (source != null) DestinationMapper.toDestination(source) else null)
            }
            9 -> {
                val expectedWeight = value as Destination?
                action.emit(ErrorState2(expectedWeight))
            }
            10 -> {
                val doc = value as List<DocumentSnapshot>
                // copy receives snapshot.id, so each status is tied to the document it was read
                // from. Documents whose toObject result is null are left out.
                val statuses = doc.filter { it.exists() }.mapNotNull { snapshot ->
                    val status = if (snapshot.exists()) snapshot.toObject(DestinationStatus::class.java) else null
                    status?.copy(snapshot.id)
                }
                action.emit(statuses)
            }
            11 -> {
                val status = value as List<*>
                action.emit(ErrorState2(status))
            }
            12 -> {
                val items = value as List<DocumentSnapshot>
                // Destinations that DestinationMapper returns as null are removed before sorting,
                // so the sort never sees nulls.
                val destinationList = items.filter { it.exists() }.mapNotNull { DestinationMapper.toDestination(it) }
                // The second sort is stable, so the first one only orders equal elements.
                action.emit(destinationList.sortedWith(Comparator2(6)).sortedWith(Comparator2(7)))
            }
            13 -> {
                val packages = value as List<*>
                action.emit(ErrorState2(packages))
            }
            14 -> {
                val item = value as List<DocumentSnapshot>
                val categoryList = item.filter { it.exists() }.mapNotNull { snapshot ->
                    val category = if (snapshot.exists()) snapshot.toObject(ProductCategory::class.java) else null
                    category?.copy(snapshot.id)
                }
                action.emit(categoryList)
            }
            15 -> {
                val categories = value as List<*>
                action.emit(ErrorState2(categories))
            }
            16 -> {
                val items = value as List<DocumentSnapshot>
                val productList = items.filter { it.exists() }.mapNotNull { snapshot ->
                    val product = if (snapshot.exists()) snapshot.toObject(Product::class.java) else null
                    product?.copy(snapshot.id)
                }
                // Products are first given their document ids and then ordered by the comparator
                // built from Comparator2(5) and FallbackComparator.
                action.emit(productList.sortedWith(FallbackComparator(Comparator2(5), 0)))
            }
            17 -> {
                val products = value as List<*>
                action.emit(ErrorState2(products))
            }
            18 -> {
                val city = value as List<*>
                // The elements are cast to snapshots unchecked, and toPlaces produces the list
                // that is emitted inside ErrorState2.
                val count = (city as List<Snapshot>).toPlaces()
                action.emit(ErrorState2(count))
            }
            // Unlike the neighbouring snapshot branches, there is no exists() filter here, so ids
            // of missing documents are emitted too, in input order.
            19 -> action.emit((value as List<DocumentSnapshot>).map { it.id })
            20 -> {
                val driver = value as List<*>
                action.emit(ErrorState2(driver))
            }
            21 -> {
                val story = value as List<*>
                action.emit(ErrorState2(story))
            }
            22 -> {
                val stories = value as List<Story>
                // toUniqueList is applied before wrapping, so the emitted list is its result and
                // not the raw input.
                action.emit(ErrorState2(stories.toUniqueList()))
            }
            23 -> {
                val items = value as List<DocumentSnapshot>
                val storyList = items.filter { it.exists() }.mapNotNull { snapshot ->
                    val story = if (snapshot.exists()) snapshot.toObject(Story::class.java) else null
                    story?.copy(snapshot.id)
                }
                action.emit(storyList)
            }
            24 -> {
                val dtos = value as List<*>
                action.emit(ErrorState2(dtos))
            }
            25 -> {
                val items = value as List<DocumentSnapshot>
                val resources = items.filter { it.exists() }.mapNotNull { snapshot ->
                    val data = if (snapshot.exists()) snapshot.data else null
                    if (data != null) {
                        val id = snapshot.id
                        // The isActive entry is removed from the field map before it is stored, so
                        // StringResource holds only the remaining fields under the document id.
                        data.remove("isActive")
                        StringResource(id, data)
                    } else {
                        null
                    }
                }
                action.emit(resources)
            }
            26 -> {
                val surveys = value as List<*>
                action.emit(ErrorState2(surveys))
            }
            27 -> {
                val items = value as List<DocumentSnapshot>
                val surveyList = items.filter { it.exists() }.mapNotNull { snapshot ->
                    val survey = if (snapshot.exists()) snapshot.toObject(Survey::class.java) else null
                    survey?.copy(snapshot.id)
                }
                action.emit(surveyList)
            }
            28 -> {
                val checkpoints = value as List<*>
                action.emit(ErrorState2(checkpoints))
            }
            else -> {
                // Every destination not matched above, including negative values and anything
                // above 28, lands here and treats the value as benefit snapshots.
                val items = value as List<DocumentSnapshot>
                val benefits = items.filter { it.exists() }.mapNotNull { snapshot ->
                    val benefit = if (snapshot.exists()) snapshot.toObject(TicketBookingBenefit::class.java) else null
                    benefit?.copy(snapshot.id)
                }
                action.emit(benefits)
            }
        }
    }
}
