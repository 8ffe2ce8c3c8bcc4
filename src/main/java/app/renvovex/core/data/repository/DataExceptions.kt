package app.renvovex.core.data.repository

import app.flow2.AdventureStartException

/** The requested document does not exist. */
class NotFoundException(message: String? = null, cause: Throwable? = null) : AdventureStartException(message, cause)

/** The backend answered with a code other than 0. */
class ResponseException(message: String? = null, cause: Throwable? = null) : AdventureStartException(message, cause)

/** An adventure id (or another document id) is blank. */
class MissingIdException(message: String? = null, cause: Throwable? = null) : AdventureStartException(message, cause)

/** A realtime config document could not be read into RealtimeConfig. */
class ConfigParseException(message: String? = null, cause: Throwable? = null) : AdventureStartException(message, cause)

/** The map token could not be fetched from the backend. */
class MapTokenException(message: String? = null, cause: Throwable? = null) : AdventureStartException(message, cause)
