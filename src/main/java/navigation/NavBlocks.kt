package navigation

import androidx.navigation.AnimBuilder
import androidx.navigation.NavDestination
import androidx.navigation.PopUpToBuilder

/**
 * The constant blocks BindingLambda kind 0 builds navigation options with: no animation changes
 * (every animation stays -1), a non-inclusive pop, and a destination's parent for walking up its
 * hierarchy.
 */
object NavBlocks {
    @JvmField
    val animDefaults: (AnimBuilder) -> Unit = { }

    @JvmField
    val popUpToDefaults: (PopUpToBuilder) -> Unit = { }

    @JvmField
    val parentOf: (NavDestination) -> NavDestination? = { it.parent }
}
