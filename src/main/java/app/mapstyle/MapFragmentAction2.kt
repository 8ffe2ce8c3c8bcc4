package app.mapstyle

import app.renvovex.feature.adventurev2.view.MapFragment
import kotlinx.coroutines.flow.update

/**
 * Kind 0 sets triggerState to true. Kinds 1 and 2 run the survey check, 3 shows the tutorial, and
 * other kinds choose between the two.
 */
class MapFragmentAction2(private val fragment: MapFragment, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.mapViewModel.triggerState.update { true }
        // The build constructs only kind 0 (MapStyleLoader); the other kinds' first-commit text is
        // in MapFragmentAction2Aside.
        else -> throw IllegalStateException("MapFragmentAction2 kind $kind is left out of this build (MapFragmentAction2Aside)")
    }
}
