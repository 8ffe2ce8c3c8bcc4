// First-commit members of a0_2 that can't compile, left out of the build (excluded-sources.local,
// README): runAction case 18 calls helper.ScreenActions.showMapPreview on the home map preview; no
// ScreenActions with that member exists anywhere in the tree, and nothing builds a0_2 with 18.
package androidx.lifecycle

import app.renvovex.feature.homev2.mappreview.MapPreviewFragment
import helper.ScreenActions

abstract class a0_2Aside(val `$switch_receiver`: Any?) {
    fun runAction() {
                ScreenActions.showMapPreview(`$switch_receiver` as MapPreviewFragment)
    }
}
