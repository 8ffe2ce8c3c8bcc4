package poststory

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.renvovex.feature.homev2.poststorydialog.PostStoryDialog
import extensions.visible

/**
 * Once the typing animation has played through, the share-my-story texts and the continue card
 * are shown.
 */
class PostStoryTypingListener(private val dialog: PostStoryDialog) : AnimatorListenerAdapter() {
    override fun onAnimationRepeat(animation: Animator) = reveal()

    override fun onAnimationEnd(animation: Animator) = reveal()

    private fun reveal() {
        if (dialog.view == null) return
        dialog.binding.viewQuestions.visible()
        dialog.binding.cardContinue.visible()
    }
}
