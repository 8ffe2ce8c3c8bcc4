package loaders

import android.content.Context
import app.flow2.ErrorResult
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.util.fetchInAppProductDetails
import com.android.billingclient.api.ProductDetails
import com.google.firebase.firestore.FirebaseFirestore
import data.PremiumStateSource
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.tasks.await
import main.MainState

/**
 * Loads the premium screen: the signed-in user, the active InAppProduct ids and their details from
 * Play Billing. Any failure (no user, no connection to Play) shows the error state.
 */
class PremiumStateLoader(
    val authRepository: AuthRepository,
    val firestore: FirebaseFirestore,
    val context: Context,
    val source: PremiumStateSource,
) {
    /** The running load; a new load cancels it. */
    var job: Job? = null

    suspend fun execute(@Suppress("UNUSED_PARAMETER") unit: Unit, state: MutableStateFlow<MainState>) {
        try {
            val userId = authRepository.currentUserId() ?: throw ErrorResult(null, null)
            val userName: CharSequence = authRepository.firebaseAuth.currentUser?.displayName.orEmpty()
            val productIds = firestore.collection("InAppProduct")
                .whereEqualTo("isActive", true)
                .get()
                .await()
                .documents
                .map { it.id }
            @Suppress("UNCHECKED_CAST")
            val products = fetchInAppProductDetails(context, productIds) as List<ProductDetails>
            state.update { source.loaded(it, userId, userName, products) }
        } catch (cancelled: CancellationException) {
            throw cancelled
        } catch (failure: Throwable) {
            state.update { source.failed(it) }
        }
    }
}
