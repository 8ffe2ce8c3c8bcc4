package registry

import javax.inject.Provider

/**
 * Worker factories of the app by worker class name, registered once when MDPL starts.
 */
object WorkerRegistry {
    private val factories = HashMap<String, Provider<*>>()

    @JvmStatic
    fun register(workerClassName: String, factory: Provider<*>) {
        synchronized(factories) { factories[workerClassName] = factory }
    }

    @JvmStatic
    fun get(workerClassName: String): Provider<*>? = synchronized(factories) { factories[workerClassName] }
}
