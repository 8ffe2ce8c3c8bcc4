// First-commit variant 0 of FragmentStateLambda, left out of the build (excluded-sources.txt): it
// closes the fragment through fragmentext.FragmentExt.close, which exists nowhere in the tree.
// Nothing in the build constructs the lambda with variant 0 (MainFragment uses variant 1).
package app.mapstyle

import app.renvovex.feature.adventurev2.view.MainFragment
import fragmentext.FragmentExt

abstract class FragmentStateLambdaAside(val fragment: MainFragment, val variant: Int) {
    operator fun invoke(p1: Any?): Any = when (variant) {
        0 -> {
            // The Boolean value is only cast, and the fragment closes whatever it holds.
            p1 as Boolean
            FragmentExt.close(fragment)
            Unit
        }
        else -> Unit
    }
}
