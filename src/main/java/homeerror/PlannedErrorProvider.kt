/*
 * Builds the error dialog directions for a failed cancellation of a planned adventure. An
 * AdventureStartException is mapped to its own dialog type, and any other error gives Unknown.
 */
package homeerror

import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.flow2.AdventureStartException

class PlannedErrorProvider(
    val result: PlannedEvent
) : Function0<HomeErrorDialogArgs> {
    override fun invoke(): HomeErrorDialogArgs {
        // Throws ClassCastException when the event is not a PlannedAdventureFailure, for example
        // Success.
        val planned = result as PlannedAdventureFailure
        val error = planned.error
        val type = if (error is AdventureStartException) {
            ErrorDialogTypeMapper.toDialogType(error)
        } else {
            ErrorDialogV2.Type.Unknown
        }
        return HomeErrorDialogArgs(HomeErrorOperation.CancelAdventure, type)
    }
}
