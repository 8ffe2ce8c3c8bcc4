/*
 * Records one user's survey answer for a destination and adventure, stamped with creation time by
 * default.
 */
package app.renvovex.core.data.model

import androidx.annotation.Keep

import com.google.firebase.Timestamp

@Keep
data class SurveyAnswer (
  val userId: String,
  val destinationId: String,
  val adventureId: String,
  val answer: String,
  val createdTimestamp: Timestamp = Timestamp.now()
)
