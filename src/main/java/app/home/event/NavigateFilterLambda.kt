/*
 * Each time it is invoked, sends one StartAdventure event, built from the four captured strings in
 * constructor order, to the fragment's mainViewModel.
 */
package app.home.event

import app.renvovex.feature.homev2.main.MainFragment
import kotlin.jvm.internal.Lambda

class NavigateFilterLambda(
    val fragment: MainFragment,
    val genderFilter: String,
    val categoryFilter: String,
    val brandFilter: String,
    val sortOrder: String,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() = fragment.mainViewModel.onEvent(
        StartAdventure(
            genderFilter,
            categoryFilter,
            brandFilter,
            sortOrder,
        ),
    )
}
