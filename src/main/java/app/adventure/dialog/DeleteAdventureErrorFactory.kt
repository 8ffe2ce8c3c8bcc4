/*
 * Builds DeleteAdventureErrorArgs with the fixed DeleteAdventure operation. As a () ->
 * DeleteAdventureErrorArgs, it can be passed around as a function value.
 */
package app.adventure.dialog

import app.flow2.AdventureStartException
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2

class DeleteAdventureErrorFactory(private val errorSource: DialogState) :
    () -> DeleteAdventureErrorArgs {
    override fun invoke(): DeleteAdventureErrorArgs {
        // errorSource must be a ShowErrorDialog, or the cast throws. Only an
        // AdventureStartException is mapped to a specific dialog type; any other error gives
        // Unknown.
        return DeleteAdventureErrorArgs(
            operation = HomeErrorOperation.DeleteAdventure,
            type = when (val error = (errorSource as ShowErrorDialog).error) {
                is AdventureStartException -> ErrorDialogTypeMapper.toDialogType(error)
                else -> ErrorDialogV2.Type.Unknown
            }
        )
    }
}
