/*
 * Fills the location error card or configures the GPS-check dialog, depending on mode; any mode
 * other than 0 expects a MaterialAlertDialogBuilder. Both paths return Unit.
 */
package app.mapstyle

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.navigation.fragment.findNavController
import app.databinding.LocationDetectionBinding
import app.renvovex.feature.adventurev2.view.LocationDetectionFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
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
                    // The span runs from 0 to the string's length; INCLUSIVE_EXCLUSIVE would also
                    // colour text inserted at the start but not text added at the end.
                    spannable.setSpan(colorSpan, 0, spannable.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    locationText.text = spannable

                    // show error card
                    root.show()
                }
            }

            else -> {
                // The "checking GPS" dialog shown while a planned adventure's position is found.
                val builder = receiver as MaterialAlertDialogBuilder
                builder.apply {
                    setTitle(2132017209)
                    setMessage(2132017208)
                    // Cancelling, by back press or by touching outside while the dialog is
                    // cancelable, pops the back stack so the user leaves this screen.
                    setOnCancelListener {
                        fragment.findNavController().popBackStack()
                    }
                }
            }
        }
        return Unit
    }
}
