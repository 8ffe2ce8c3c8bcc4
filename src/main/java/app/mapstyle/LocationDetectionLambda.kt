package app.mapstyle

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.navigation.fragment.findNavController
import app.databinding.LocationDetectionBinding
import app.dialog.LottieLoadingDialogBuilder
import app.dialog.spec.DialogAction
import app.dialog.spec.LottieConfig
import app.renvovex.feature.adventurev2.view.LocationDetectionFragment
import app.util.lottieAnimation
import extensions.show

class LocationDetectionLambda(private val fragment: LocationDetectionFragment, private val mode: Int) : Function1<Any?, Any> {
    override fun invoke(receiver: Any?): Any {
        when (mode) {
            0 -> {
                val binding = receiver as LocationDetectionBinding
                binding.apply {
                    val text = fragment.getText(2132017210)

                    val spannable = SpannableString.valueOf(text)
                    val colorSpan = ForegroundColorSpan(Color.RED)
                    // The span covers the whole text. INCLUSIVE_EXCLUSIVE colours text inserted at
                    // the start but not text appended at the end.
                    spannable.setSpan(colorSpan, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    locationText.text = spannable

                    // show error card
                    root.show()
                }
            }

            else -> {
                val builder = receiver as LottieLoadingDialogBuilder
                builder.apply {
                    lottieAnimation(LocationDialogLambdas.defaultAnimation)
                    title.titleRes = 2132017209

                    // A description config is created only if none exists, so an existing one is
                    // kept and only its text is changed.
                    if (description == null) {
                        description = LottieConfig()
                    }
                    description!!.textRes = 2132017208

                    // After 30000 ms (30 s) the dialog closes itself, and TimeoutCallback mode 0
                    // handles the expiry.
                    timeout = 30000L
                    autoDismiss = true
                    LocationDialogLambdas.defaultOptions.invoke(options)
                    timeoutCallback = TimeoutCallback(fragment, 0)
                    // Cancelling the dialog leaves this screen by popping the back stack.
                    cancelCallback = DialogAction {
                        fragment.findNavController().popBackStack()
                    }
                }
            }
        }
        return Unit
    }
}
