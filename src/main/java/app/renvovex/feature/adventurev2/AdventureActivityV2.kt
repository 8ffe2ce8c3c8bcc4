package app.renvovex.feature.adventurev2

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseActivity
import component.ComponentProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import navigation.Navigator

/**
 * Host of a running adventure (navigation graph 2131820545); opened by class name with the
 * adventure's arguments. It supplies the activity component its fragments and view models use.
 */
class AdventureActivityV2 : BaseActivity(2131820545), ComponentProvider {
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

    /** The adventure's ids from the intent become the arguments of the graph's start destination. */
    override fun getExtras(): Bundle? = intent.extras

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.activityFactory(this, super.defaultViewModelProviderFactory)
}
