package ticketlist

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.TicketBookingRepository
import app.renvovex.core.data.repository.documentsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import usecase.DataUnit

/**
 * Whether the notification permission should be asked for: the user has a booking (its status
 * updates arrive as notifications) and, on Android 13 and later, has not granted it yet.
 */
class TicketSyncHelper(
    @JvmField val context: Context,
    @JvmField val source: DataUnit,
) {
    fun requestNotificationPermission(): Flow<Boolean> {
        val filter = source.first as TicketFilter
        val authRepository = source.second as AuthRepository
        val ticketRepository = source.third as TicketBookingRepository
        val userId = authRepository.getCurrentUserId() ?: return flowOf(false)
        return filter.query(ticketRepository.firestore, userId).documentsFlow()
            .map { documents -> documents.isNotEmpty() && !isNotificationGranted() }
            .catch { emit(false) }
    }

    private fun isNotificationGranted(): Boolean =
        Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
}
