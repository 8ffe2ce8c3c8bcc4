package app.offline

/**
 * Progress of an offline load (a style pack, a tile region, or several combined): nothing known
 * yet, a fraction done (0 to 1), or complete. A failed load ends its flow with the error.
 */
sealed class DownloadState {
    object Idle : DownloadState()

    data class Progress(val fraction: Double) : DownloadState() {
        /** The fraction under the name the combining step reads it by. */
        val value: Double get() = fraction
    }

    object Completed : DownloadState()

    data class Failed(val error: Throwable) : DownloadState()
}

// The same progress under the names the combining step (PlaceCoroutine kind 3) uses.
typealias Measure = DownloadState
typealias Unknown = DownloadState.Idle
typealias Numeric = DownloadState.Progress
typealias Complete = DownloadState.Completed
