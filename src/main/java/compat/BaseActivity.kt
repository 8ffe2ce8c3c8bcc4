package compat

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import component.ComponentProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import navigation.Navigator

/**
 * Base of an activity that sets its own content view and supplies the activity component its
 * fragments and view models are built from (as Hilt's generated activity base does).
 */
abstract class BaseActivity : AppCompatActivity(), ComponentProvider {
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    init {
        // The flag keeps the component lookup to once per instance.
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
