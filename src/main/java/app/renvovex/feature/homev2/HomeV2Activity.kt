package app.renvovex.feature.homev2

import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseActivity
import components.ComponentProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import listeners.ContextListener
import navigation.Navigator

class HomeV2Activity : BaseActivity(2131820548), ComponentProvider {

    @Volatile
    var _componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener(ContextListener(this, 4))
    }

    override fun generatedComponent(): Any {
        // The lock is taken only while no manager exists yet. @Volatile lets other threads see the
        // new manager without locking, and the second null check inside the lock keeps racing
        // callers from creating two.
        if (_componentManager == null) {
            synchronized(componentManagerLock) {
                if (_componentManager == null) {
                    _componentManager = ActivityComponentManager(this)
                }
            }
        }
        return _componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory {
        return Navigator.activityFactory(this, super.getDefaultViewModelProviderFactory())
    }
}
