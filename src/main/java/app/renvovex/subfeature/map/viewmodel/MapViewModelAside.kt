// First-commit member of MapViewModel that can't compile, left out of the build
// (excluded-sources.txt, README): destinationDetailState runs the destination state through
// mapstate.DestinationDetailTransform with flowops.transformLatestOf, the minified
// kotlin.jvm.internal.k_2 and a shareInScope helper, none of which exists in the tree. The rebuilt
// view model reads the adventure, places and checkpoints directly (combinedState, mapEventState);
// nothing uses this member.
package app.renvovex.subfeature.map.viewmodel

import flowops.transformLatestOf
import kotlin.jvm.internal.k_2
import mapstate.DestinationDetailTransform

abstract class MapViewModelAside {

    /**
     * Order matters: this reads destinationState, and combinedState reads adventureState and this
     * property. A value used before its declaration would still be null during construction.
     */
    val destinationDetailState = shareInScope(
        transformLatestOf(DestinationDetailTransform(this, null), k_2.k(destinationState))
    )
}
