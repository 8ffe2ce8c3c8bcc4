package app.dialog.bindings

import androidx.fragment.app.Fragment
import common.configureBuilder
import dialogbuilder.DialogBuilder
import dialogconfig.DialogTheme

class LoadingDialogConfigurator(
    private val dialogTheme: DialogTheme, private val timeout: Long,
    private val message: CharSequence,
    private val fragmentManager: Fragment,
) : (DialogBuilder) -> Unit {
    override fun invoke(builder: DialogBuilder) {
        with(builder) {
            theme = dialogTheme
            cancelable = false
            this.timeout = this@LoadingDialogConfigurator.timeout
        }

        // Mode 3 sets the style and the 2f speed configurator.
        builder.configureBuilder(LottieAnimationConfigurator.animationScale)
        // A blank message, empty or whitespace only, falls back to a string resource.
        val text: CharSequence = if (message.isBlank()) fragmentManager.getText(2132017350) else message
        builder.messageSlot.text = text

        LottieAnimationConfigurator.cancelOptions.invoke(builder.cancelOptions)
    }
}
