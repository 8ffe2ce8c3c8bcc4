package app.renvovex.feature.homev2.velvelor.expired

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Every field defaults to empty, so a no-argument instance can stand in when the "arg" entry is
 * missing.
 */
@Parcelize
@Keep
data class ExpiredAdventureArg(
    val adventureId: String = "",
    val destinationName: String = "",
    val dateTime: String = ""
) : Parcelable
