/*
 * Turns events sent to the main auth fragment into UI actions, choosing how to read each event
 * from the kind fixed at construction. Kind 0 reads it as a StartupResult and retries, opens the
 * home activity, navigates to the hub or shows an error dialog. Any other kind reads it as an
 * AuthErrorOperation and retries only for LoadStartupArg. A payload of the wrong type for the kind
 * makes the cast throw ClassCastException.
 */
package app.auth

import androidx.navigation.fragment.findNavController
import app.renvovex.feature.auth.errordialog.AuthErrorOperation
import app.renvovex.feature.auth.main.MainFragment
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.feature.auth.R
import intents.IntentSetup
import launcher.openActivity

internal class MainFragmentEventHandler(
  private val fragment: MainFragment,
  private val kind: Int,
) : (Any?) -> Unit {
  override fun invoke(e: Any?) {
    when (kind) {
      0 -> {
        val startupResult = e as StartupResult

        when (startupResult) {
          DialogAction.RETRY -> fragment.retry()
          // DISMISS finishes this activity and opens the home screen.
          DialogAction.DISMISS -> fragment.openActivity(
            "app.renvovex.feature.homev2.HomeV2Activity",
            true,
            IntentSetup.EMPTY,
          )
          DialogAction.CONFIRM -> {
            val ctrl = fragment.findNavController()
            // Only navigate while this fragment is still the current destination.
            val dest = ctrl.currentDestination?.id
            // A fragment that has already moved on can still get an event, and navigating by this
            // action id from another destination would fail.
            if (dest == fragment.destinationId) {
              ctrl.navigate(
                resId = R.id.navigate_to_adv_hub,
                args = null,
                navOptions = null,
              )
            }
          }
          is ShowErrorDialogAction -> {
            // The directions are built inside the lambda from the matched action's operation and
            // dialog type.
            ErrorDialogTypeMapper.show(fragment) {
              val data = startupResult
              OnErrorDirections(
                operation = data.operation,
                type = data.type,
              )
            }
          }
        }
      }

      else -> {
        val error = e as AuthErrorOperation
        when (error) {
          AuthErrorOperation.LoadStartupArg -> fragment.runWhenActive {
            fragment.retry()
          }
          else -> Unit
        }
      }
    }
  }
}
