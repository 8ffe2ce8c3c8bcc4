/*
 * Turns a startup failure into an error dialog result for LoadStartupArg, mapping an
 * AdventureStartException to its own dialog type and any other throwable to Unknown.
 */
package app.auth

import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.flow2.AdventureStartException

class StartupFailureFactory(
  private val error: Throwable,
) : () -> StartupResult {
  override fun invoke(): StartupResult = ShowErrorDialogAction(
    AuthErrorOperation.LoadStartupArg,
    when (this.error) {
      is AdventureStartException -> ErrorDialogTypeMapper.toDialogType(this.error)
      else -> ErrorDialogV2.Type.Unknown
    },
  )
}
