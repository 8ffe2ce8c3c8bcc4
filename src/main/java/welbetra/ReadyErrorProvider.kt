/*
 * Turns a failed ready adventure event into error dialog directions for CancelAdventure. The
 * dialog type comes from the mapper for an AdventureStartException and is Unknown for every other
 * error.
 */
package welbetra

import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.flow2.AdventureStartException

class ReadyErrorProvider(
    val result: ReadyEvent
) : Function0<ReadyErrorDialogArgs> {
    override fun invoke(): ReadyErrorDialogArgs {
        // Any event other than ReadyFailure, such as Success or Navigate, makes this cast throw
        // ClassCastException.
        val ready = result as ReadyFailure
        val error = ready.error
        val type = if (error is AdventureStartException) {
            ErrorDialogTypeMapper.toDialogType(error)
        } else {
            ErrorDialogV2.Type.Unknown
        }
        return ReadyErrorDialogArgs(HomeErrorOperation.CancelAdventure, type)
    }
}
