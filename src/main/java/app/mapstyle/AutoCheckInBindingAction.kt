package app.mapstyle

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import app.renvovex.core.data.model.Place
import app.renvovex.feature.adventurev2.view.AutoCheckInFragment
import databinding.AutoCheckInBinding

/**
 * Fills the auto check-in screen: peaks get confetti and magma animations and the continued
 * message; other places get a single animation and the plain message.
 */
class AutoCheckInBindingAction(
    val fragment: AutoCheckInFragment
) : Function1<AutoCheckInBinding, Unit> {
    override fun invoke(p1: AutoCheckInBinding) {
        // Besides choosing the message, this branch starts the animations and, for peaks, adjusts
        // the message guideline.
        val messageId = if (fragment.args.placeType == Place.Type.Peak) {
            L9.b_2.V0(
                p1.root,
                R.id.message_input_guideline,
                6,
                (L9.b_2.T(R.dimen.mdpl_peek_shortener, fragment).value as Number).toInt()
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
        // The colour is resolved against the fragment's own binding, which must be non-null here.
        val color = M9.a_2.D(fragment.binding!!.root, 2130968841)
        val message = fragment.getString(
            messageId,
            navArgs.value.placeName,
            navArgs.value.duration
        )
        // Bold and colour spans cover only the duration text inside the formatted message; for a
        // duration of "2h", only those two characters are styled.
        val styledMessage: SpannableString = n6.f_2.E(StyleSpan(1), message, navArgs.value.duration)
        n6.f_2.F(styledMessage, navArgs.value.duration, ForegroundColorSpan(color))
        p1.message.text = styledMessage
        p1.butt.setOnClickListener(FragmentClickListener(fragment, 2))
    }
}
