// First-commit branch of MainActionLambda that can't compile, left out of the build
// (excluded-sources.txt): the ShowComingSoonDialog event navigates through
// MainNavigations.COMING_SOON (MainNavigations exists nowhere, and ShowComingSoonDialog is a Java
// singleton, so its bare name is no `when` value). Nothing in the build emits ShowComingSoonDialog.
package app.home.event

import app.renvovex.feature.homev2.main.MainFragment

abstract class MainActionLambdaAside(val fragment: MainFragment) {
    fun onHomeEvent(effect: HomeEvent) {
        when (effect) {
            ShowComingSoonDialog -> fragment.navigateIfActive(MainNavigations.COMING_SOON)
        }
    }
}
