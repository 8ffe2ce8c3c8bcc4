package network

/**
 * Holds the source a view model reads through it (the ticket list's AuthRepository for the
 * user's name).
 */
class NetworkCacheHolder(@JvmField val source: Any)
