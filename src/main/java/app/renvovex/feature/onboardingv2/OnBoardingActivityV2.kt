package app.renvovex.feature.onboardingv2

import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseActivity
import component.ComponentProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import navigation.Navigator

@AndroidEntryPoint
class OnBoardingActivityV2 : BaseActivity(2131820549), ComponentProvider {
    // The activity component its fragments and view models are built from (navigation graph
    // 2131820549, the plan-an-adventure steps).
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()

    // Creates the component manager once, guarded by double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.activityFactory(this, super.defaultViewModelProviderFactory)
}
