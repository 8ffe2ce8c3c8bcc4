/*
 * Decides whether to remind the user to finish an adventure and, if so, posts a notification.
 * doWork loads the signed-in user, the adventure named by the "adventureId" input and its
 * destination, then compares whole days since the adventure started with the destination's
 * estimated duration. When the estimate is reached, buildNotification creates the notification and
 * show posts it. Any failure cancels the unique "finish_reminder" work instead of retrying.
 */
package app.renvovex.feature.adventurev2.work

import analytics.Analytics
import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.style.StyleSpan
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.TaskStackBuilder
import androidx.work.CoroutineWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.renvovex.R
import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.feature.homev2.HomeV2Activity
import time.toLocalDateTime
import app.text.spannableOf as applySpan
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit

class FinishReminder(
    private val context: Context,
    workerParams: WorkerParameters,
    private val authRepository: AuthRepository,
    private val destinationRepository: DestinationRepository,
    private val adventureRepository: AdventureRepository,
    private val notificationChannel: NotificationChannelCompat,
    private val analyticTracker: Analytics
) : CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        val result = runCatching {
            val userId = requireNotNull(authRepository.getCurrentUserId())
            val locale = requireNotNull(authRepository.firebaseAuth.currentUser?.displayName)

            val id = requireNotNull(inputData.getString("adventureId"))
            val adventure = requireNotNull(adventureRepository.fetchAdventure(userId, id))
            val destination = requireNotNull(destinationRepository.fetchDestination(adventure.destinationId))

            val timeStarted = adventure.timestampStart?.toLocalDateTime()
            val now = LocalDateTime.now()
            // Both checks must pass: an estimate above zero, and whole elapsed days at least that
            // estimate. With an estimate of 3, a start 3 days ago notifies, while 2 days and 23
            // hours counts as 2 and does not. A null start time makes between throw, which lands
            // in onFailure.
            if (destination.durationEstimationInDays > 0 && ChronoUnit.DAYS.between(timeStarted, now).toInt() >= destination.durationEstimationInDays) {
                buildNotification(locale.getLocalizedLangName(), adventure.destinationName)
            } else null
        }
        // A null result means the adventure is not yet due, so nothing is shown and the periodic
        // work stays scheduled.
        result.onSuccess { it?.show() }
            .onFailure { WorkManager.getInstance(context).cancelUniqueWork("finish_reminder") }
        // Success is returned on every path, so WorkManager never retries this run. Stopping is
        // handled only by the cancel above.
        return Result.success()
    }

    private fun buildNotification(lang: String, destinationName: String): Notification {
        val titleText = context.getString(R.string.notification_finish_reminder_title)
        val title = applySpan(StyleSpan(Typeface.BOLD), titleText, titleText)
        val message = context.getString(R.string.notification_finish_reminder_message, lang, destinationName)
        val pendingIntent = TaskStackBuilder.create(context)
            .addNextIntentWithParentStack(Intent(context, HomeV2Activity::class.java))
            .getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return NotificationCompat.Builder(context, "notification_channel_adventure_tracking")
            .setSmallIcon(R.drawable.ic_changelog)
            .setContentTitle(title)
            .setContentText(message)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setAutoCancel(true)
            .build()
    }

    private fun Notification.show() {
        val notificationManager = NotificationManagerCompat.from(context)
        // The channel is created before each notify, so the notification has a channel even on a
        // first run; creating an existing channel again is permitted.
        notificationManager.createNotificationChannel(notificationChannel)
        if (context.hasNotificationPermission()) {
            // The fixed id 1001 makes a new reminder replace any earlier one still shown.
            notificationManager.notify(1001, this)
        }
        // The event is tracked even when the permission check stops the notification from posting.
        analyticTracker.track(null, "show finish reminder notification")
    }
}
