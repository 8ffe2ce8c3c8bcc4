/*
 * Books and updates tickets for the signed-in user. Each call first requires an internet-capable
 * active network, then a current user id, and then runs its work through safeCall. Failures from
 * that work are wrapped with the user id by the ErrorReporter, passed to the CrashlyticsWrapper
 * and rethrown, so callers see either completion or an exception.
 */
package app.renvovex.core.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import app.renvovex.core.data.api.request.UpdateTicketBookingRequest
import app.renvovex.core.data.api.service.TicketService
import com.google.firebase.firestore.FirebaseFirestore
import app.flow2.ErrorReporter
import app.flow2.ErrorResult as ExternalFrameworkException
import app.flow2.TokenException
import common.safeCall
import kotlinx.coroutines.CoroutineScope
import tracking.CrashlyticsWrapper
import java.time.LocalDate

class TicketBookingRepository(
    val context: Context,
    val externalScope: CoroutineScope,
    val firestore: FirebaseFirestore,
    val exceptionFactory: ErrorReporter,
    val errorReporter: CrashlyticsWrapper,
    val authRepository: AuthRepository,
    val ticketService: TicketService
) {
    val bookingCache: HashMap<Any, Any> = hashMapOf()

    /**
     * The parameters pass straight to bookTicketCoroutine. Only the error message uses the user
     * id, so its lookup works as a sign-in check.
     */
    suspend fun bookTicket(
        placeName: String,
        bookingDate: LocalDate,
        group: Int,
        bookingId: String
    ) {
        // Online only when the active network reports internet capability
        val isOnline: Boolean = kotlin.runCatching {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
            // With no active network, or with null capabilities, requireNotNull throws inside
            // runCatching and the result becomes false.
            val network = requireNotNull(connectivityManager.activeNetwork)
            val capabilities = requireNotNull(connectivityManager.getNetworkCapabilities(network))
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }.getOrDefault(
            false
        )
        val bl: Boolean = isOnline
        // The connectivity check comes first, so with no connection a TokenException is thrown
        // even when no user is signed in.
        if (!bl) {
            val tokenException = TokenException(null, null)
            throw tokenException
        }
        // With no signed-in user, an ErrorResult is thrown before any booking work starts, and it
        // is not recorded to the CrashlyticsWrapper.
        val userId = authRepository.getCurrentUserId()
            ?: throw ExternalFrameworkException(null, null)
        safeCall {
            bookTicketCoroutine(placeName, bookingDate, group, bookingId)
        }.onFailure { e ->
            val exception = exceptionFactory.create(
                message = "Cannot book ticket with user $userId",
                throwable = e
            )
            errorReporter.recordException(exception)
            throw exception
        }
    }

    /**
     * Uses the same checks and error handling as bookTicket. The wrapped exception's message also
     * names request.bookingId, so failed updates can be told apart.
     */
    suspend fun updateTicketBooking(
        request: UpdateTicketBookingRequest
    ) {
        // Online only when the active network reports internet capability
        val isOnline: Boolean = kotlin.runCatching {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            Log.w("Context", "Please use `ConnectivityManagerCompat` instead")
            val network = requireNotNull(connectivityManager.activeNetwork)
            val capabilities = requireNotNull(connectivityManager.getNetworkCapabilities(network))
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        }.getOrDefault(
            false
        )
        val bl = isOnline
        if (!bl) {
            val tokenException = TokenException(null, null)
            throw tokenException
        }
        val userId = authRepository.getCurrentUserId()
            ?: throw ExternalFrameworkException(null, null)
        safeCall {
            updateBookingCoroutine(request)
        }.onFailure { e ->
            exceptionFactory.create(
                message = "Cannot update ticket booking ${request.bookingId} with user $userId",
                throwable = e
            ).let { exception ->
                errorReporter.recordException(exception)
                // Rethrowing from onFailure makes the method throw. Otherwise the Result from
                // safeCall is discarded.
                throw exception
            }
        }
    }
}
