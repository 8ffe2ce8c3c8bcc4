/*
 * Builds CancelAdventureErrorArgs with the fixed CancelAdventure operation. As a () ->
 * CancelAdventureErrorArgs, it can be passed around as a function value.
 */
package canceldialog

import app.flow2.AdventureStartException
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2

class CancelAdventureErrorFactory(private val errorSource: InvalidDeviceEvent) :
    () -> CancelAdventureErrorArgs {
    override fun invoke(): CancelAdventureErrorArgs {
        // errorSource must be a ShowErrorDialogEvent, or the cast throws. Only an
        // AdventureStartException is mapped to a specific dialog type; any other error gives
        // Unknown.
        return CancelAdventureErrorArgs(
            operation = HomeErrorOperation.CancelAdventure,
            type = when (val error = (errorSource as ShowErrorDialogEvent).error) {
                is AdventureStartException -> ErrorDialogTypeMapper.toDialogType(error)
                else -> ErrorDialogV2.Type.Unknown
            }
        )
    }
}
