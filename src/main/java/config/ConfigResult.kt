package config

/** Result of a configuration lookup; a found entry is a configentry.ConfigEntry. */
abstract class ConfigResult
