/*
 * Builds the directions for the error dialog shown after a failed account deletion. The operation
 * is always DeleteAccount, and the dialog type is mapped from an AdventureStartException or falls
 * back to Unknown for any other throwable.
 */
package deleteaccount

import app.flow2.AdventureStartException
import app.renvovex.feature.homev2.errordialog.HomeErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper

class DeleteAccountErrorProvider(
    val error: Throwable,
) : () -> OnErrorArgs {

    override fun invoke(): OnErrorArgs {
        return run {
            val operation = HomeErrorOperation.DeleteAccount
            val type = when (error) {
                is AdventureStartException -> ErrorDialogTypeMapper.toDialogType(error)
                else -> ErrorDialogV2.Type.Unknown
            }

            OnErrorArgs(operation, type)
        }
    }


}
