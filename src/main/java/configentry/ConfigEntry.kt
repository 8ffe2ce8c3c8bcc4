package configentry

import config.ConfigResult

/**
 * A loaded configuration entry with its texts (SuspendStateMachine cases 24, 26 and 28 read
 * values.label, values.name and values.description).
 */
class ConfigEntry(@JvmField val values: Values) : ConfigResult() {
    class Values(val label: String?, val name: String?, val description: String?)
}
