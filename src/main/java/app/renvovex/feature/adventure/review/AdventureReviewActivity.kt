/*
 * Hosts the adventure review screen as a Hilt entry point. It hands its navigation arguments over
 * from the "args" intent extra, builds one shared ActivityComponentManager on first request, and
 * creates default ViewModels through Navigator.activityFactory wrapping the superclass factory.
 */
package app.renvovex.feature.adventure.review

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.ui2.BaseActivity
import component.ComponentProvider
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.managers.ActivityComponentManager
import navigation.Navigator

@AndroidEntryPoint
class AdventureReviewActivity : BaseActivity(2131820544), ComponentProvider {

    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()

    /**
     * Null when the intent carries no "args" bundle.
     */
    override fun getExtras(): Bundle? = intent.getBundleExtra("args")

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
