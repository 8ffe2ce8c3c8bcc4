package time

import com.google.firebase.Timestamp
import java.time.LocalDateTime
import java.time.ZoneId

/** The Firestore timestamp of a local date-time in the device's zone. */
fun LocalDateTime.toTimestamp(): Timestamp = Timestamp(atZone(ZoneId.systemDefault()).toInstant())

/** The local date-time, in the device's zone, of a Firestore timestamp. */
fun Timestamp.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault())
