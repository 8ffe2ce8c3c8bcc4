package state

/**
 * State of the offline download step: not started, starting, running (percent done), done,
 * closed (the user stopped it) or failed.
 */
sealed class DownloadUiState

object DownloadIdle : DownloadUiState()

object Loading : DownloadUiState()

data class ProgressState(val progress: Int) : DownloadUiState()

object DownloadDone : DownloadUiState()

object DownloadClosed : DownloadUiState()

data class ErrorState(@JvmField val throwable: Throwable) : DownloadUiState()

// The same states under the names the download step's collectors and screens use.
object DownloadUiStatus {
    val Idle: DownloadUiState get() = DownloadIdle
    val Done: DownloadUiState get() = DownloadDone
}

object DownloadEvent {
    val Start: DownloadUiState get() = DownloadIdle
    val Reset: DownloadUiState get() = DownloadDone
    val Close: DownloadUiState get() = DownloadClosed
}

object UiStateDefaults {
    val initial: DownloadUiState get() = DownloadIdle
}
