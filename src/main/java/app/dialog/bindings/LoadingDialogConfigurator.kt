/*
 * Fills a Lottie loading dialog builder with the theme and timeout and turns auto-dismiss off,
 * then applies the scale animation settings and the non-cancelable options from
 * LottieAnimationConfigurator.
 */
package app.dialog.bindings

import androidx.fragment.app.Fragment
import io.github.zenroria.lottie_dialog.DialogTheme
import io.github.zenroria.lottie_dialog.LottieLoadingDialogBuilder as DialogBuilder
import io.github.zenroria.lottie_dialog.TextConfig

class LoadingDialogConfigurator(
    private val dialogTheme: DialogTheme, private val timeout: Long,
    private val message: CharSequence?,
    private val fragmentManager: Fragment,
) : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        with(builder) {
            theme = dialogTheme
            autoDismiss = false
            // The label is needed because, inside with, the builder's own timeout property shadows
            // the constructor value.
            this.timeout = this@LoadingDialogConfigurator.timeout
        }

        builder.withAnimation(LottieAnimationConfigurator.animationScale)
        // A null, empty or whitespace-only message falls back to a string resource read through
        // the fragment.
        val text: CharSequence = if (message.isNullOrBlank()) fragmentManager.getText(2132017350) else message
        builder.message = TextConfig(text = text)

        LottieAnimationConfigurator.cancelOptions.invoke(builder.cancelOptions)
    }
}
