package components

import app.flow2.AdventureStartException
import app.renvovex.R
import app.renvovex.subfeature.dialog.ErrorDialogTypeMapper
import app.renvovex.subfeature.dialog.ErrorDialogV2
import io.github.zenroria.lottie_dialog.DialogTheme
import io.github.zenroria.lottie_dialog.LottieDialogBuilder
import io.github.zenroria.lottie_dialog.TextConfig

/**
 * Fills in the Lottie error dialog CommonUi.showErrorDialog shows: the animation, title and
 * description of the error's type (as the error dialog screens show them), the caller's message in
 * place of the description when it is not blank, and the callback run when the dialog goes away.
 */
class ErrorDialogContent(
    private val dialogTheme: DialogTheme,
    private val error: AdventureStartException,
    private val customMessage: CharSequence,
    private val onDismiss: () -> Any?,
) : (LottieDialogBuilder) -> Unit {
    override fun invoke(builder: LottieDialogBuilder) {
        builder.theme = dialogTheme
        when (ErrorDialogTypeMapper.toDialogType(error)) {
            ErrorDialogV2.Type.Network -> {
                builder.setAnimation(R.raw.discongigure_changed)
                builder.setTitle(R.string.error_no_internet)
                builder.setMessage(R.string.error_no_internet_desc)
            }
            ErrorDialogV2.Type.Server -> {
                builder.setAnimation(R.raw.corrupted_file)
                builder.setTitle(R.string.error_server)
                builder.setMessage(R.string.error_server_desc)
            }
            else -> {
                builder.setAnimation(R.raw.logout)
                builder.setTitle(R.string.error_unknown)
                builder.setMessage(R.string.error_unknown_desc)
            }
        }
        if (customMessage.isNotBlank()) builder.message = TextConfig(text = customMessage)
        builder.dismissOptions.onDismiss = { onDismiss() }
    }
}
