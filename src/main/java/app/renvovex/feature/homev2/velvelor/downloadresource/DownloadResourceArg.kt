package app.renvovex.feature.homev2.velvelor.downloadresource

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Only the two ids are required; the name and date default to empty text.
 */
@Parcelize
@Keep
data class DownloadResourceArg(
    val adventureId: String,
    val destinationId: String,
    val destinationName: String = "",
    val dateTime: String = "",
) : Parcelable
