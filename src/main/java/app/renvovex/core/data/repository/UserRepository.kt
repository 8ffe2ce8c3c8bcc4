/*
 * Performs per-user work against Firestore, Firebase Storage and a purchase service. observeUser
 * turns a user's Firestore document into a StateFlow that starts with LoadingState and sends
 * errors to a catch handler, and it caches that flow for the last user id. Each network write
 * checks connectivity first, runs through TimeoutRunner.runTimed, and on failure wraps, records
 * and rethrows the error.
 */
package app.renvovex.core.data.repository

import analytics.Analytics
import tracking.CrashlyticsWrapper
import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.util.Log
import app.renvovex.core.data.api.request.SavePurchaseTokensRequest
import app.renvovex.core.data.api.service.AppPurchaseService
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.storage.FirebaseStorage
import app.flow2.ErrorReporter
import app.flow2.ErrorResult as NotAuthenticatedException
import app.flow2.TimeoutRunner
import app.flow2.TokenException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import com.google.firebase.firestore.snapshots
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.tasks.await
import hex.Destinations
import java.io.ByteArrayOutputStream
import java.util.Locale

internal class UserRepository(
    val context: Context,
    val contentResolver: ContentResolver,
    val externalScope: CoroutineScope,
    val firestore: FirebaseFirestore,
    val storage: FirebaseStorage,
    val messaging: FirebaseMessaging,
    val authRepository: AuthRepository,
    val playBillingRepository: PlayBillingRepository,
    val purchaseService: AppPurchaseService,
    val exceptionFactory: ErrorReporter,
    val errorReporter: Analytics,
    val errorLogger: CrashlyticsWrapper
) {

    /**
     * Single-entry cache, set together with cachedUserId after a flow is built.
     */
    var cachedUserFlow: StateFlow<*>? = null

    private var cachedUserId: String? = null

    /**
     * Later calls with the same userId return the cached flow without rebuilding it; a different
     * userId rebuilds and replaces the cache.
     */
    fun observeUser(userId: String): StateFlow<*> {
        // A non-null result from invalidIdFlow is returned in place of a Firestore flow, and
        // nothing is cached.
        userId.invalidIdFlow(NotAuthenticatedException())?.let { return it }

        // Only the latest id is kept, so observing A, then B, then A again rebuilds the flow for
        // A.
        if (cachedUserId == userId) cachedUserFlow?.let { return it }

        val userDocRef = firestore
            .collection("User")
            .document(userId)

        val flow = userDocRef.snapshots()
            .through { FlowMappingCollector(it, 8) }
            .map { it ?: throw NotFoundException() }
            .through { FlowMappingCollector(it, 9) }
            .catch(FetchErrorHandlerLambda(this, userId, 5))
            .onStart(UnitEmitter())
            .toStateFlow(externalScope)

        cachedUserFlow = flow
        cachedUserId = userId

        return flow
    }

    fun load(userId: String): StateFlow<*> = observeUser(userId)

    private fun isOnline(): Boolean {
        val checkNotNull = context
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        Log.w("Context", "Please use `ConnectivityManagerCompat` instead")

        // requireNotNull throws when there is no active network or no capabilities; callers wrap
        // isOnline in runCatching, so that case counts as offline.
        return requireNotNull(checkNotNull.activeNetwork)
            .let { requireNotNull(checkNotNull.getNetworkCapabilities(it)) }
            .hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    suspend fun registerMessagingToken(token: String, userId: String) {
        // When offline, TokenException is thrown directly, before any timed call and without being
        // recorded.
        if (!runCatching { isOnline() }.getOrElse { false })
            throw TokenException()

        TimeoutRunner.runTimed(FcmTokenUpdater(userId, this, token))
            .onFailure {
                val error = exceptionFactory.createFailure("Can not register messaging token", it)
                // A TokenException is still wrapped and rethrown but is not sent to errorLogger.
                if (it !is TokenException) errorLogger.recordException(error)
                throw error
            }
    }

    suspend fun subscribeToTopic(topic: Destinations) {
        if (!runCatching { isOnline() }.getOrElse { false })
            throw TokenException()

        TimeoutRunner.runTimed { SubscribeToTopic(topic) }
            .onFailure {
                // Locale.ROOT makes the lowercasing independent of the device locale; in a Turkish
                // locale, for example, "I" still becomes "i".
                val lowerCase = topic.name.lowercase(Locale.ROOT)
                val error = exceptionFactory.createFailure("Can not subscribe to topic: $lowerCase", it)
                if (it !is TokenException) errorLogger.recordException(error)
                throw error
            }
    }

    suspend fun savePurchaseTokens() {
        if (!runCatching { isOnline() }.getOrElse { false })
            throw TokenException()

        // Both the user id and the auth token must exist; the id is used only in the failure
        // message.
        val currentUserId = authRepository.getCurrentUserId() ?: throw NotAuthenticatedException()

        val authToken = authRepository.getAuthToken() ?: throw NotAuthenticatedException()

        val purchasedTokens = playBillingRepository.getPurchaseTokens()

        // With no tokens, nothing is sent and the call returns normally.
        if (purchasedTokens.isEmpty()) return

        TimeoutRunner.runTimed {
            SavePurchaseTokens(
                authToken, SavePurchaseTokensRequest(purchasedTokens)
            )
        }
            .onFailure {
                val error = exceptionFactory.createFailure(
                    "Cannot save purchase tokens for user $currentUserId",
                    it
                )
                // Unlike the other writes, every failure here is recorded, TokenException
                // included.
                errorLogger.recordException(error)
                throw error
            }
    }

    suspend fun uploadAvatar(userId: String, uri: Uri): Uri {
        return runCatching {
            // use closes the stream after decoding; any failure from here to the URL fetch is
            // caught by runCatching and reported below.
            val bitmap = contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }

            val stream = ByteArrayOutputStream()
            // Quality 75 on the 0 to 100 scale.
            bitmap.compress(avatarCompressFormat, 75, stream)

            // The object path is fixed for each user, so a new upload replaces the previous
            // avatar.
            val snapshot = storage
                .reference
                .child("User/$userId/avatar.webp")
                .putBytes(stream.toByteArray())
                .await()

            // The result is the stored object's download URL, fetched after the upload completes.
            snapshot.storage.downloadUrl.await()
        }
            .getOrElse {
                val error = exceptionFactory.createFailure(
                    "Can not upload avatar image for user $userId",
                    it
                )
                errorLogger.recordException(error)
                throw error
            }
    }

    companion object {

        @JvmField
        @Suppress("DEPRECATION")
        val avatarCompressFormat: Bitmap.CompressFormat =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                Bitmap.CompressFormat.WEBP_LOSSY
            } else {
                Bitmap.CompressFormat.WEBP
            }

    }

}
