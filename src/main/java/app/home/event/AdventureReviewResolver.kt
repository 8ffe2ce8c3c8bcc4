/*
 * Decides which single home action to emit after the home screen loads. It checks its inputs in a
 * fixed priority order and returns the first match, or null when none applies. The repositories
 * serve only isAdventureAllowed, which decides whether a running adventure may be reopened on this
 * device. That needs a matching or blank device id, an access token (fetched and stored when
 * absent) and offline data for the adventure's destination.
 */
package app.home.event

import app.flow2.AdventureStartException
import app.renvovex.config.FingerprintHasher
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.repository.DestinationRepository
import app.renvovex.core.data.repository.MapTokenRepository
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2
import kotlinx.coroutines.delay
import app.offline.hasAccessToken
import app.offline.hasOfflineData
import app.offline.setAccessToken

class AdventureReviewResolver(
    val destinationRepository: DestinationRepository,
    val tokenRepository: MapTokenRepository,
) {
    suspend fun resolveAction(
        isAuthenticated: Boolean,
        adventure: Adventure?,
        error: Throwable?,
        forcedUpdate: Boolean,
        openInAppReview: Boolean,
        highlightDestination: HighlightResource?,
    ): Any? {
        if (!isAuthenticated) {
            return GoToSignInScreen.INSTANCE
        }

        if (error != null) {
            return ShowErrorDialog(
                HomeErrorOperation.LoadAdventure,
                if (error is AdventureStartException) {
                    ErrorDialogTypeMapper.toErrorType(error)
                } else {
                    ErrorDialogV2.Type.Unknown
                },
            )
        }

        // Example: authenticated, no error, an adventure that fails isAdventureAllowed and
        // forcedUpdate true yields ShowForceUpdateDialog, even if openInAppReview is also true.
        if (adventure != null && isAdventureAllowed(adventure)) {
            return AutoOpenRunningAdventure(adventure.id, adventure.destinationId)
        }

        if (forcedUpdate) {
            return ShowForceUpdateDialog.INSTANCE
        }

        if (openInAppReview) {
            return ShowInAppReviewDialog.INSTANCE
        }

        return highlightDestination?.let {
            // The highlight is returned only after half a second; a null highlightDestination
            // returns null without waiting.
            delay(500L)
            HighlightBottomNavigationTab(it)
        }
    }

    suspend fun isAdventureAllowed(adventure: Adventure): Boolean {
        // A blank deviceId matches any device.
        if (adventure.deviceId != FingerprintHasher.hashFingerprint() && !adventure.deviceId.isBlank()) {
            return false
        }

        val destinationId = adventure.destinationId
        val token = tokenRepository.fetchToken()
        val context = destinationRepository.context
        // fetchToken has already run by here, even when an access token is already stored.
        if (!hasAccessToken(context)) {
            if (token.isBlank()) {
                return false
            }
            setAccessToken(context, token)
            return hasOfflineData(context, destinationId)
        }

        return hasOfflineData(context, destinationId)
    }
}
