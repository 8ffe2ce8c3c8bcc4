/*
 * Hosts the auth screens in an activity whose Hilt component is built lazily through
 * ActivityComponentManager. The first context-available callback creates that component, and the
 * injected flag stops a later callback from doing it again. View models are created through the
 * factory that Navigator wraps around the default one.
 */
package app.renvovex.feature.auth

import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseActivity
import component.ComponentProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import navigation.Navigator

class AuthActivity : BaseActivity(2131820546), ComponentProvider {
    /**
     * Volatile, so the unlocked null check in generatedComponent sees a manager that another
     * thread has already written.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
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
