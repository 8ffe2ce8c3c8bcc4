/*
 * Decides the startup result, optionally running an install source check first, and turns any
 * exception into an error dialog result for LoadStartupArg.
 */
package app.auth

import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.renvovex.feature.auth.main.MainViewModel
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.flow2.AdventureStartException

class StartupLoader(
  private val viewModel: MainViewModel,
  private val clearCache: Boolean,
  private val forceLoad: Boolean,
  private val fallbackEnabled: Boolean,
) : () -> StartupResult {
  override fun invoke(): StartupResult {
      val `userprefsvm` = this.viewModel.navigator
    val `result` = runCatching {
          if (this.clearCache) {
          `userprefsvm`.state.checkInstallSource()
        }
          // For example, forceLoad false with the fallback on gives DISMISS (home screen), while
          // forceLoad true or the fallback off gives CONFIRM (hub navigation).
          if (!this.forceLoad && this.fallbackEnabled) DialogAction.DISMISS
          else DialogAction.CONFIRM
      }
    val `exception` = `result`.exceptionOrNull()
      // Exceptions from checkInstallSource are caught too, so they reach the caller as a dialog
      // result.
      return if (`exception` != null) {
      ShowErrorDialogAction(
        AuthErrorOperation.LoadStartupArg,
        when (`exception`) {
          is AdventureStartException -> ErrorDialogTypeMapper.toDialogType(`exception`)
          else -> ErrorDialogV2.Type.Unknown
        },
      )
    } else `result`.getOrThrow()
    }
}
