// First-commit members of MainFragment (adventure review) left out of the build
// (excluded-sources.txt, README): they override transitionEnabled and showsToolbar, which no base
// class in the tree declares (the fragment's base is app.renvovex.insets.HiltFragmentBase); nothing
// reads them.
package app.renvovex.feature.adventure.review.view

abstract class MainFragmentAside {
    override val transitionEnabled: Boolean = true

    override val showsToolbar: Boolean
        get() = false
}
