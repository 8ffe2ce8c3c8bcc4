// First-commit members of MainFragment (home) left out of the build (excluded-sources.txt, README):
// the toolbar-container and intercept overrides override members that no base class in the tree
// declares, and the three injected fields name routing.AppNavigator and usecase.SettingsUseCase,
// which exist nowhere in the tree or a served library; nothing injects or reads any of them.
package app.renvovex.feature.homev2.main

import app.renvovex.R
import helpers.NavigationHelper
import routing.AppNavigator
import usecase.SettingsUseCase

abstract class MainFragmentAside {
    lateinit var navigator: AppNavigator
    lateinit var tracker: NavigationHelper
    lateinit var settings: SettingsUseCase

    private val containerToolbarId: Int = R.id.preferenceContainerToolbar

    private val interceptEnabled: Boolean = true

    override fun toolbarContainerId(): Int {
        return containerToolbarId
    }

    override fun isInterceptEnabled(): Boolean {
        return interceptEnabled
    }
}
