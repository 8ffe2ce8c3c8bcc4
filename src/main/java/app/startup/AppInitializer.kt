package app.startup

import android.content.Context
import android.os.Bundle
import android.os.Trace
import androidx.startup.Initializer
import androidx.startup.StartupException
import androidx.tracing.Trace as TracingTrace

/**
 * Runs Initializer classes listed in manifest metadata, creating each at most once and always
 * after its dependencies.
 */
public class AppInitializer(context: Context) {

    /**
     * Only the application context is kept, so this long-lived singleton never holds an Activity.
     */
    @JvmField
    public val appContext: Context = context.applicationContext

    /** Set of initializer classes discovered from manifest metadata. */
    @JvmField
    public val discovered: HashSet<Class<*>> = HashSet()

    /** Map of created component instances keyed by their initializer class. */
    @JvmField
    public val components: HashMap<Class<*>, Any?> = HashMap()

    public companion object {

        @JvmField
        @Volatile
        public var instance: AppInitializer? = null

        // Guards creation of instance; held only while the first instance is built.
        @JvmField
        public val LOCK: Any = Any()

        /**
         * Returns the singleton instance of [AppInitializer], creating it on
         * first access. Uses double-checked locking.
         */
        @JvmStatic
        public fun getInstance(context: Context): AppInitializer? {
            // The unlocked read skips synchronization once the instance exists; Volatile makes the
            // published instance visible to other threads.
            if (instance == null) {
                synchronized(LOCK) {
                    // Re-checked under the lock so two racing threads still create only one
                    // instance.
                    if (instance == null) {
                        instance = AppInitializer(context)
                    }
                }
            }
            return instance
        }
    }

    /**
     * Scans the provided [metadata] for keys whose value matches the startup
     * marker string, collects those that are [Initializer] classes, and
     * performs dependency-first initialization.
     *
     * A [ClassNotFoundException] during class resolution is wrapped in [w_2].
     */
    public fun discover(metadata: Bundle?) {
        // Only metadata entries whose string value equals this resource string are treated as
        // initializers.
        val expectedValue = appContext.getString(2132017261)
        // Null metadata discovers and runs nothing.
        metadata?.let { bundle ->
            try {
                // Shared by every root call; it holds only the classes on the current
                // initialization path.
                val cycleStack = HashSet<Class<*>>()

                // Scan manifest metadata for declared initializers.
                val keys = bundle.keySet()
                for (key in keys) {
                    // Non-string values come back as null and never match.
                    val value = bundle.getString(key, null)
                    if (expectedValue == value) {
                        val maybeInitializer = Class.forName(key)
                        val initializerClass = Initializer::class.java
                        // Keys naming classes that are not Initializers are skipped without error.
                        if (initializerClass.isAssignableFrom(maybeInitializer)) {
                            // Found a valid Initializer class.
                            discovered.add(maybeInitializer)
                        }
                    }
                }

                // Initialize all discovered components.
                for (initializerClass in discovered) {
                    // Classes already built as a dependency of an earlier entry return their
                    // cached result.
                    doInitialize(initializerClass, cycleStack)
                }
            } catch (e: ClassNotFoundException) {
                throw StartupException(e)
            }
        }
    }

    /**
     * Initializes the given [componentClass], recursively initializing its
     * dependencies as declared by [Initializer.dependencies].
     *
     * A [cycleStack] is used to detect and prevent infinite recursion due to
     * cyclic dependencies. If a cycle is detected, an [IllegalStateException]
     * is thrown.
     */
    public fun doInitialize(
        componentClass: Class<*>,
        cycleStack: HashSet<Class<*>>,
    ): Any? {
        val tracingEnabled = TracingTrace.isEnabled()
        try {
            if (tracingEnabled) {
                // The section is named after the class, so each initializer appears separately in
                // traces.
                Trace.beginSection(componentClass.simpleName)
            }

            // Cycle detection for recursive initialization.
            check(!cycleStack.contains(componentClass)) {
                "Cannot initialize ${componentClass.name}. Cycle detected."
            }

            var result: Any? = components[componentClass]

            // Decided by containsKey, so a component whose create returned null is still treated
            // as initialized.
            if (!components.containsKey(componentClass)) {
                // Marked before dependencies run, so a dependency that leads back here fails the
                // cycle check.
                cycleStack.add(componentClass)
                try {
                    // Requires a no-argument constructor; failures here or in create are rethrown
                    // wrapped in w_2.
                    val initializer = componentClass
                        .getDeclaredConstructor()
                        .newInstance() as Initializer<Any?>

                    // Initialize dependencies first.
                    val dependencies = initializer.dependencies()
                    if (dependencies.isNotEmpty()) {
                        for (dependency in dependencies) {
                            if (!components.containsKey(dependency)) {
                                doInitialize(dependency, cycleStack)
                            }
                        }
                    }

                    // Create the component and cache it.
                    result = initializer.create(appContext)
                    // Leaving the path after success lets later branches depend on this class
                    // without tripping the cycle check.
                    cycleStack.remove(componentClass)
                    components[componentClass] = result
                } catch (t: Throwable) {
                    // Nested failures, including cycle errors, reach the caller wrapped, once per
                    // level of recursion.
                    throw StartupException(t)
                }
            }
            return result
        } finally {
            Trace.endSection()
        }
    }
}
