package app.offline

import com.mapbox.bindgen.Expected
import com.mapbox.common.TileRegion
import com.mapbox.common.TileRegionError
import com.mapbox.common.TileRegionErrorType
import com.mapbox.common.TileRegionLoadProgress
import com.mapbox.common.TileRegionLoadProgressCallback
import com.mapbox.maps.StylePack
import com.mapbox.maps.StylePackError
import com.mapbox.maps.StylePackErrorType
import com.mapbox.maps.StylePackLoadProgress
import com.mapbox.maps.StylePackLoadProgressCallback
import kotlinx.coroutines.channels.ProducerScope
import java.util.concurrent.CancellationException

/**
 * Reports an offline load into its producer: kind 0 style pack progress, 1 style pack result,
 * 2 tile region progress, 3 tile region result. Progress is sent as the loaded fraction; a result
 * sends Complete and closes the producer, an error closes it with the error (a full disk as
 * IllegalStateException, so the screen can offer to free space).
 */
internal class StylePackCallback(
    private val producer: ProducerScope<Any?>,
    private val kind: Int,
) : StylePackLoadProgressCallback, com.mapbox.maps.StylePackCallback, TileRegionLoadProgressCallback {

    override fun run(progress: StylePackLoadProgress) {
        producer.trySend(fraction(progress.completedResourceCount, progress.requiredResourceCount))
    }

    override fun run(stylePack: Expected<StylePackError, StylePack>) {
        val error = stylePack.error
        if (error == null) {
            producer.trySend(DownloadState.Completed)
            producer.close()
        } else {
            producer.close(
                when (error.type) {
                    StylePackErrorType.DISK_FULL -> IllegalStateException(error.message)
                    StylePackErrorType.CANCELED -> CancellationException(error.message)
                    else -> Exception(error.message)
                },
            )
        }
    }

    override fun run(progress: TileRegionLoadProgress) {
        producer.trySend(fraction(progress.completedResourceCount, progress.requiredResourceCount))
    }

    // Not an override: both result callbacks' run(Expected) erase to one JVM signature, so the tile
    // region result is handed over through a TileRegionCallback lambda (TileRegionLoader).
    @JvmName("runTileRegion")
    fun run(region: Expected<TileRegionError, TileRegion>) {
        val error = region.error
        if (error == null) {
            producer.trySend(DownloadState.Completed)
            producer.close()
        } else {
            producer.close(
                when (error.type) {
                    TileRegionErrorType.DISK_FULL -> IllegalStateException(error.message)
                    TileRegionErrorType.CANCELED -> CancellationException(error.message)
                    else -> Exception(error.message)
                },
            )
        }
    }

    // Nothing required yet means nothing is known.
    private fun fraction(completed: Long, required: Long): DownloadState =
        if (required <= 0) DownloadState.Idle else DownloadState.Progress(completed.toDouble() / required)
}
