/*
 * Sets up the process: the component manager creates a Dagger component on first request, and
 * initWorkers takes two workers from it, registers them under their class names and wraps them in
 * the WorkerTags factory that workManagerConfiguration gives to WorkManager. onCreate has to run
 * initWorkers first, because that fills workerTags and calls Application.onCreate. Only then does
 * it fill the AppGlobals fields and read the package's last update time.
 */
package app.renvovex

import android.app.Application
import android.content.pm.PackageManager
import androidx.work.Configuration
import com.google.common.collect.ImmutableMap
import component.ComponentProvider
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import app.renvovex.di.AppComponent
import app.renvovex.di.DaggerAppComponent
import app.renvovex.di.ServiceLocator
import registry.WorkerRegistry
import work.WorkerTags

public class MDPL : Application(), ComponentProvider, Configuration.Provider {
    /**
     * The lambda runs when the component is first requested; the cast throws ClassCastException if
     * the factory's result is not an AppComponent.
     */
    val componentManager: ApplicationComponentManager
     = ApplicationComponentManager {
            DaggerAppComponent.factory()
                .create(this) as AppComponent
        }

    /**
     * Assigned only in initWorkers, so reading workManagerConfiguration before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workerTags: WorkerTags
    var initialized = false

    // Builds the worker map from the component once, then runs Application.onCreate.
    fun initWorkers() {
        if (!initialized) {
            initialized = true
            val component = componentManager.generatedComponent() as ServiceLocator as AppComponent
            // Keys and values alternate: indices 0 and 2 are class names, 1 and 3 their workers,
            // paired back up by ImmutableMap.of below, which rejects duplicate keys.
            val entries = arrayOf<Any>(
                "app.renvovex.feature.adventurev2.work.AddPictureTag", component.addPictureTagWorker,
                "app.renvovex.feature.adventurev2.work.FinishReminder", component.finishReminderWorker,
            )
            WorkerRegistry.register("app.renvovex.feature.adventurev2.work.AddPictureTag", component.addPictureTagWorker)
            WorkerRegistry.register("app.renvovex.feature.adventurev2.work.FinishReminder", component.finishReminderWorker)
            workerTags = WorkerTags(
                ImmutableMap.of(entries[0], entries[1], entries[2], entries[3]),
            )
        }
        // This call sits outside the guard, so every call reaches Application.onCreate; onCreate
        // relies on it and never calls super itself.
        super.onCreate()
    }

    override fun onCreate() {
        initWorkers()
        AppGlobals.instance = ContentBuilder(this)
        AppGlobals.lookupContinuation = LookupContinuationE(this)
        // Keeps any list already present instead of replacing it.
        if (AppGlobals.pendingItems == null) {
            AppGlobals.pendingItems = ArrayList()
        }
        val packageManager = packageManager
        try {
            AppGlobals.lastUpdateTime = packageManager
                .getPackageInfo(packageName, 0)
                .lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            // Own package info unavailable: lastUpdateTime keeps its previous value.
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    // WorkManager builds its workers through the factory made in initWorkers.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setWorkerFactory(workerTags).build()
}
