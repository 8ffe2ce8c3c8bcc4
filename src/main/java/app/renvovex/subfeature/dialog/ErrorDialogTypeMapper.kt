package app.renvovex.subfeature.dialog

import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.flow2.AdventureStartException
import app.flow2.ErrorResult
import app.flow2.TokenException
import app.ui2.BaseFragment

/**
 * Picks the error dialog's type for a failure, and opens an error dialog from a screen.
 */
object ErrorDialogTypeMapper {

    /** No connection or a slow one: Network; the server refused the user: Server; else Unknown. */
    @JvmStatic
    fun toDialogType(error: Throwable?): ErrorDialogV2.Type = when (error) {
        is TokenException, is AdventureStartException.SlowInternetConnection -> ErrorDialogV2.Type.Network
        is ErrorResult -> ErrorDialogV2.Type.Server
        else -> ErrorDialogV2.Type.Unknown
    }

    @JvmStatic
    fun toErrorType(error: Throwable?): ErrorDialogV2.Type = toDialogType(error)

    @JvmStatic
    fun map(error: Throwable?): ErrorDialogV2.Type = toDialogType(error)

    /**
     * Navigates to the error dialog that directions() leads to, but only while the fragment's own
     * destination is the current one (a screen in the background opens nothing).
     */
    @JvmStatic
    fun showErrorDialog(fragment: BaseFragment<*>, directions: () -> NavDirections) {
        val navController = fragment.findNavController()
        if (navController.currentDestination?.id == fragment.destinationId) {
            navController.navigate(directions())
        }
    }

    @JvmStatic
    fun show(fragment: BaseFragment<*>, directions: () -> NavDirections) = showErrorDialog(fragment, directions)
}
