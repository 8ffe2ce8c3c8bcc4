/*
 * Hosts the home screen as an activity whose dependency component is created lazily and then
 * shared. On the first context-available callback it calls generatedComponent, which builds a
 * single ActivityComponentManager under a lock. View models get their factory from Navigator,
 * which wraps the default factory.
 */
package app.renvovex.feature.homev2

import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseActivity
import component.ComponentProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import navigation.Navigator

class HomeV2Activity : BaseActivity(2131820548), ComponentProvider {

    @Volatile
    var _componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
    }

    override fun generatedComponent(): Any {
        // The volatile field is checked without the lock first, and checked again inside it, so
        // two racing callers cannot each create a manager.
        if (_componentManager == null) {
            synchronized(componentManagerLock) {
                if (_componentManager == null) {
                    _componentManager = ActivityComponentManager(this)
                }
            }
        }
        return _componentManager!!.generatedComponent()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.activityFactory(this, super.defaultViewModelProviderFactory)
}
