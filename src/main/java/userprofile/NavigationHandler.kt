/*
 * Turns profile events into fragment actions. NavigationHandler returns one lambda that the caller
 * invokes per ProfileEvent. BackPressedHandler does not finish the activity itself. It sends
 * ReloadEvent.instance through viewModel.navigate, which is the same event the handler answers by
 * finishing the activity.
 */
package userprofile

import app.renvovex.R
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import app.renvovex.feature.userprofile.main.MainFragment
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper

@Suppress("FunctionName")
internal fun NavigationHandler(fragment: MainFragment): (ProfileEvent) -> Unit {
    return { event ->
        when (event) {
            // CLOSE is accepted but deliberately does nothing.
            ProfileActionEvent.CLOSE -> Unit
            // Leaves the profile screen, which is its activity's only destination.
            ReloadEvent.instance -> fragment.requireActivity().finish()

            ProfileActionEvent.CONTINUE -> {
                // Opens the image picker using the request object the fragment holds.
                fragment.pickImageLauncher.launch(fragment.pickVisualRequest)
            }

            ProfileActionEvent.SKIP -> {
                // SKIP is what saveProfileCoroutine sends after a successful save. A null context,
                // as on a detached fragment, skips the toast instead of crashing.
                fragment.context?.let {
                    Toast.makeText(
                        it,
                        R.string.profile_saved_message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            is ShowErrorDialogEvent -> {
                // The mapper receives a builder that creates OnError directions from the event's
                // operation and type.
                ErrorDialogTypeMapper.showErrorDialog(fragment) {
                    OnError(
                        operation = event.operation,
                        type = event.type
                    )
                }
            }
        }
    }
}

@Suppress("FunctionName")
internal fun BackPressedHandler(fragment: MainFragment): OnBackPressedCallback.() -> Unit {
    return {
        fragment.viewModel.navigate(ReloadEvent.instance)
    }
}
