package app.flow2

/**
 * State of a loaded value: idle, loading, failed (ErrorState) or loaded with data (ErrorState2,
 * also named SuccessState).
 */
sealed class MapState

object IdleState : MapState()

object LoadingState : MapState() {
    // The same loading state under the names some callers use.
    val Loading: LoadingState get() = this

    @JvmField
    val LOADING: LoadingState = this
}

data class ErrorState(@JvmField val error: Throwable) : MapState() {
    @JvmField
    val throwable: Throwable = error

    val exception: Throwable get() = error

    val value: Throwable get() = error
}

data class ErrorState2(@JvmField val data: Any?) : MapState() {
    val value: Any? get() = data
}

typealias SuccessState = ErrorState2
