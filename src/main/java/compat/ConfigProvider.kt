package compat

import app.renvovex.core.data.model.RealtimeConfig

/**
 * Supplies the realtime config stored under [key] when it is built locally instead of read from
 * Firestore. [value] is the base config a subclass copies in createConfig.
 */
abstract class ConfigProvider(val key: String) {

    val value: Any = RealtimeConfig(id = key, isActive = true)

    abstract fun createConfig(): RealtimeConfig

    /** The config for the first of [keys] this provider serves; an empty config when it serves none. */
    fun getConfig(keys: List<String>): RealtimeConfig = if (key in keys) createConfig() else RealtimeConfig()
}
