package booking

import app.booking.ui.DestinationOption
import app.renvovex.core.data.model.TicketDestination
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.FirestoreRepository
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.snapshots
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** The booking form's greeting name: the signed-in user's display name ("" when it has none). */
class BookingMessageSource(val authRepository: AuthRepository) {
    fun observeMessage(): Flow<String> = flow {
        emit(authRepository.firebaseAuth.currentUser?.displayName.orEmpty())
    }
}

/** The destinations tickets can be booked for: the active TicketDestination documents by rank. */
class TicketDestinationSource(val firestore: FirebaseFirestore) {
    fun observeDestinations(): Flow<List<DestinationOption>> =
        firestore.collection("TicketDestination")
            .whereEqualTo(TicketDestination.Field.IsActive(), true)
            .orderBy(TicketDestination.Field.Rank(), Query.Direction.ASCENDING)
            .snapshots()
            .map { snapshot ->
                snapshot.documents.filter { it.exists() }.mapNotNull { document ->
                    document.toObject(TicketDestination::class.java)?.let {
                        DestinationOption(document.id, it.name, it.minCount, it.maxCount, it.minDate, it.maxDate)
                    }
                }
            }
}

/**
 * The terms and conditions of booking, shown in the language of [locale]; their flow is cached on
 * [repository].
 */
class TermsUseCase(val locale: Locale, val repository: FirestoreRepository)
