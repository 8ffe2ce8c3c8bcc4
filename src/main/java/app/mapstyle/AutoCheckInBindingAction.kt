/*
 * Fills the auto check-in screen from the fragment's navigation arguments. Peak places get a
 * shifted message guideline, a confetti animation plus a second magma animation, and the continued
 * message string. Other places get a single animation and the plain message string. The chosen
 * string is then formatted with the place name and duration, and styled with a bold span and a
 * secondary-color span.
 */
package app.mapstyle

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.renvovex.core.data.model.Place
import app.renvovex.R
import app.renvovex.feature.adventurev2.view.AutoCheckInFragment
import app.text.addSpan
import app.text.spannableOf
import com.google.android.material.color.MaterialColors
import databinding.AutoCheckInBinding
import extensions.lazyDimensionPixelSize
import utils.CommonUtils
import app.mapstyle.ClickHandler2 as FragmentClickListener

class AutoCheckInBindingAction(
    val fragment: AutoCheckInFragment
) : Function1<AutoCheckInBinding, Unit> {
    override fun invoke(p1: AutoCheckInBinding) {
        // The branch both starts the animations and yields the string id used below, so the
        // message text follows the place type.
        val messageId = if (fragment.args.placeType == Place.Type.Peak) {
            CommonUtils.setConstraintValue(
                p1.root,
                R.id.message_input_guideline,
                6,
                lazyDimensionPixelSize(R.dimen.mdpl_peek_shortener, fragment).value
            )
            p1.lottie.apply {
                setAnimation(R.raw.confetti)
                p1.magma.setAnimation(R.raw.magma_flow)
                playAnimation()
                p1.magma.playAnimation()
            }
            R.string.auto_checkin_message_cont
        } else {
            p1.lottie.apply {
                setAnimation(R.raw.hi_im_defense)
                playAnimation()
            }
            R.string.auto_checkin_message
        }
        val navArgs = fragment.navArgs
        p1.title.text = navArgs.value.placeName
        p1.sub.text = fragment.getString(R.string.elevation_marker, navArgs.value.elevation)
        // Resolved against the fragment's root view, so colorSecondary comes from that view's
        // theme.
        val color = MaterialColors.getColor(fragment.binding.root, R.attr.colorSecondary)
        val message = fragment.getString(
            messageId,
            navArgs.value.placeName,
            navArgs.value.duration
        )
        // StyleSpan(1) is bold (Typeface.BOLD). The duration string is handed to both span helpers
        // together with their spans.
        val styledMessage: SpannableString = spannableOf(StyleSpan(1), message, navArgs.value.duration)
        styledMessage.addSpan(navArgs.value.duration, ForegroundColorSpan(color))
        p1.message.text = styledMessage
        p1.butt.setOnClickListener(FragmentClickListener(fragment, 2))
    }
}
