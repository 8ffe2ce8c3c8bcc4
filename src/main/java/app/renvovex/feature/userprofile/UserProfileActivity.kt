package app.renvovex.feature.userprofile

import app.ui2.BaseActivity

import androidx.lifecycle.k0_2

import contextlisteners.ContextListener

import dagger.hilt.android.internal.managers.ActivityComponentManager

import hiltcomponents.ComponentProvider

import navigation.Navigator

class UserProfileActivity : BaseActivity(2131820552),
    ComponentProvider {

    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var injected = false

    init {
        // Registered in init so the listener is in place before the context becomes available.
        addOnContextAvailableListener(ContextListener(this, 8))
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): k0_2 =
        Navigator.createFactory(this, super.getDefaultViewModelProviderFactory())
}
