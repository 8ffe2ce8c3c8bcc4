/*
 * An ErrorDialogV2 for home screen failures whose error type and operation come from its
 * navigation arguments, read on first use through getViewState. setupViews uses the operation to
 * decide whether back or an outside tap may cancel the dialog, then binds its one button. onCancel
 * acts for the two operations made cancelable, and onRetry swaps in texts chosen by operation.
 */
package app.renvovex.feature.homev2.errordialog

import android.content.DialogInterface
import android.os.Parcelable
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBinding
import app.renvovex.subfeature.dialog.ErrorDialogV2
import app.dialog.bindings.ErrorDialogButtonBinder
import app.errordialog.HomeErrorDialogArgs
import app.renvovex.R

class HomeErrorDialog : ErrorDialogV2<HomeErrorOperation>() {

    override fun getErrorType(): ErrorDialogV2.Type {
        return getViewState().type
    }

    override fun getPayload(): HomeErrorOperation {
        return getViewState().operation
    }

    override fun onCancel(dialog: DialogInterface) {
        // setupViews makes only MapPreview and LoadAuthState cancelable; the else branch does
        // nothing for the other operations.
        when (getViewState().operation) {
            HomeErrorOperation.MapPreview -> sendBackResult()
            HomeErrorOperation.LoadAuthState -> {
                // Without the user's state the home screen can't go on: it is closed.
                requireActivity().finish()
            }
            else -> {
            }
        }

    }

    override fun setupViews() {
        // Every operation has a branch here, so a new HomeErrorOperation needs its own branch to
        // get a cancel setting.
        when (getViewState().operation) {
            HomeErrorOperation.LoadAuthState -> {

                val setup: (ViewBinding) -> Unit = { isCancelable = true }
                setup(binding!!)
            }
            HomeErrorOperation.MapPreview -> {

                val setup: (ViewBinding) -> Unit = { isCancelable = true }
                setup(binding!!)
            }

            // These operations are not cancelable, so back and outside taps leave the dialog open.
            HomeErrorOperation.LoadAdventure, HomeErrorOperation.CancelAdventure, HomeErrorOperation.DeleteAdventure, HomeErrorOperation.DownloadOfflineResources, HomeErrorOperation.PlanUnavailable, HomeErrorOperation.DeleteAccount, HomeErrorOperation.CancelTicketBooking, HomeErrorOperation.TicketBookingUnavailable -> {
                val setup: (ViewBinding) -> Unit = { isCancelable = false }
                setup(binding!!)
            }
        }
        // One button, OK: it sends the operation back (a failed adventure load is loaded again) and closes.
        ErrorDialogButtonBinder(this, 1).invoke(binding!!)
    }

    private val viewModelLazy by navArgs<HomeErrorDialogArgs>()

    /** A custom error (plan or booking refused, map preview): its texts are its operation's. */
    override fun onRetry() {
        // PlanUnavailable and TicketBookingUnavailable get their own title and message; any other
        // operation gets the map preview pair.
        val (title, message) = when (getViewState().operation) {
            HomeErrorOperation.PlanUnavailable -> R.string.home_error_title_plan to R.string.home_error_message_plan
            HomeErrorOperation.TicketBookingUnavailable -> R.string.home_error_title_ticket to R.string.home_error_message_ticket
            else -> R.string.map_preview_error_title to R.string.map_preview_error_message
        }
        binding.tvTitle.setText(title)
        binding.tvDescription.setText(message)
    }

    private fun getViewState() = viewModelLazy
}
