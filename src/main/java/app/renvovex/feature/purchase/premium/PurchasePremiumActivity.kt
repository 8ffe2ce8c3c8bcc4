/*
 * Hosts the premium purchase screen in a single fragment container, with slide transitions and
 * edge-to-edge drawing. The Hilt component manager is created the first time generatedComponent is
 * called, which the init block triggers once a context is available. View models get Navigator's
 * wrapper around the default factory.
 */
package app.renvovex.feature.purchase.premium

import android.os.Bundle
import android.transition.Slide
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.managers.ActivityComponentManager
import component.ComponentProvider
import navigation.Navigator
import androidx.core.view.WindowCompat as SystemBars
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.internal.GeneratedComponentManager

class PurchasePremiumActivity : AppCompatActivity(), ComponentProvider {

    /**
     * Volatile so that a thread reading it outside the lock sees either null or a fully built
     * manager.
     */
    @Volatile
    var componentManager: ActivityComponentManager? = null
    val componentManagerLock = Any()
    var injected = false

    init {
        addOnContextAvailableListener {
            // The flag limits the component request to the first time a context becomes available.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.apply {
            // Must run before setContentView, because window features cannot be requested once
            // content is set.
            requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
            enterTransition = Slide()
            exitTransition = Slide()
        }

        SystemBars.setDecorFitsSystemWindows(window, false)

        val view = layoutInflater.inflate(2131558627, null, false)
            ?: throw NullPointerException("rootView")
        setContentView(view as FragmentContainerView)
    }
}
