package app.renvovex.feature.userprofile

import app.ui2.BaseActivity

import androidx.lifecycle.ViewModelProvider

import component.ComponentProvider

import dagger.hilt.android.internal.managers.ActivityComponentManager

import navigation.Navigator

class UserProfileActivity : BaseActivity(2131820552),
    ComponentProvider {

    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentLock = Any()
    var injected = false

    init {
        // Registered in init so the listener is in place before the context becomes available.
        // The injected flag makes a repeated callback request the component only once.
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                generatedComponent()
            }
        }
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

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.createFactory(this, super.defaultViewModelProviderFactory)
}
