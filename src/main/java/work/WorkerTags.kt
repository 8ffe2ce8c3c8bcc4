package work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import app.renvovex.di.DeferredFactory
import javax.inject.Provider

/**
 * WorkManager's worker factory: builds the workers whose class names are keys of the map (their
 * constructors take more than a context and parameters) through the component's DeferredFactory;
 * returns null for any other class, so WorkManager falls back to its default construction.
 */
class WorkerTags(private val workerFactories: Map<*, *>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        val provider = workerFactories[workerClassName] as Provider<*>? ?: return null
        return (provider.get() as DeferredFactory).create(appContext, workerParameters)
    }
}
