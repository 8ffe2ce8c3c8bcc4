package errors

/** A location update that does not apply to the adventure (not running, no checkpoint yet). */
class IgnoredUpdateException(message: String?, cause: Throwable?) : Exception(message, cause)

/** The checkpoint an annotation stands for could not be found. */
class CheckpointNotFoundException(message: String?, cause: Throwable?) : Exception(message, cause)

/** An action that needs a signed-in user ran without one. */
class MissingUserException(message: String?, cause: Throwable?) : Exception(message, cause)
