// First-commit members of BindingLambda that can't compile, left out of the build
// (excluded-sources.local, README): launchPermissionRequest case 6 (review screen) builds its dialog
// with app.renvovex.insets.MainFragmentHandler, a class that exists nowhere in the tree; nothing
// builds BindingLambda with kind 6.
package navigation

import app.renvovex.feature.adventure.review.view.MainFragment
import io.github.zenroria.lottie_dialog.lottieConfirmationDialog
import java.time.Instant
import kotlin.jvm.internal.Ref
import app.renvovex.insets.MainFragmentHandler as ReviewCallback

abstract class BindingLambdaAside(val first: Any?, val second: Any?) {
    fun launchPermissionRequest(unit: Unit) {
                val fragment = first as MainFragment
                // The counter keeps request codes of repeated requests apart
                val requestCode = Instant.now().epochSecond.toInt() + (second as Ref.IntRef).element++
                fragment.lottieConfirmationDialog(requestCode, builder = ReviewCallback(fragment, 9))
    }
}
