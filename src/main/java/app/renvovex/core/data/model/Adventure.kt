/*
 * Firestore-mapped model of one adventure; the nested enum turns selected property names into
 * field-name strings through toFieldName.
 */
package app.renvovex.core.data.model

import android.net.Uri

import androidx.annotation.Keep

import com.google.firebase.Timestamp
import com.google.firebase.firestore.Exclude
import com.google.firebase.firestore.GeoPoint

import util.toFieldName

import java.time.LocalDate

@Keep
data class Adventure constructor(
    val id: String = "",
    val deviceId: String = "",
    val appVersion: String = "",
    val destinationId: String = "",
    val destinationName: String = "",
    val destinationElevation: Int = 0x0,
    val destinationElevationMin: Int = 0x0,
    val startRouteId: String = "",
    val endRouteId: String = "",
    val startRouteName: String = "",
    val endRouteName: String = "",
    val startLocation: GeoPoint = GeoPoint(0.0, 0.0),
    val endLocation: GeoPoint = GeoPoint(0.0, 0.0),
    val peakId: String = "",
    val peakName: String = "",
    val peakElevation: Int = 0x0,
    val datePlannedString: String = LocalDate.now().toString(),
    val timestampStart: Timestamp? = null,
    val timestampEnd: Timestamp? = null,
    val totalElapsedTime: Long = 0x0,
    val totalCheckpoint: Int = 0x0,
    val imageUrl: String = "",
    val imageRef: String = "",
    @get:Exclude val imageUri: Uri? = null,
    val status: String = "planned"
) {
    @Keep
    enum class Field {
        DeviceId,
        StartRouteId,
        StartRouteName,
        StartLocation,
        EndLocation,
        PeakId,
        PeakName,
        PeakElevation,
        TimestampStart,
        TimestampEnd,
        TotalElapsedTime,
        TotalCheckpoint,
        Status;

        /**
         * Lets callers write Field.Status() to get the converted string instead of calling
         * toFieldName themselves.
         */
        operator fun invoke(): String {
            return name.toFieldName();
        }
    }

    companion object {
        /**
         * Same pattern as the ISO form that LocalDate.toString gives datePlannedString by default.
         */
        private const val DateFormat = "yyyy-MM-dd"
    }
}
