/*
 * Records when a destination's offline map was downloaded and its tile and resource counts and
 * byte sizes, with every field defaulted.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep
import java.time.LocalDateTime

@Keep
data class OfflineResource(
    val destinationId: String = "",
    val mapDownloadDateTime: LocalDateTime = LocalDateTime.now(),
    val mapTileCount: Long = 0,
    val mapTileSizeInBytes: Long = 0,
    val mapResourceCount: Long = 0,
    val mapResourceSizeInBytes: Long = 0,
)
