package bookingargs

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the booking success dialog: the name of the user who booked. */
data class BookingFlagsFetchContinuation(val userName: String) : NavArgs {
    /** The purchase success dialog's message (a0_2 case 25) reads the user name under this name. */
    val adventureId: String get() = userName

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BookingFlagsFetchContinuation {
            bundle.classLoader = BookingFlagsFetchContinuation::class.java.classLoader
            require(bundle.containsKey("userName")) { "Required argument \"userName\" is missing and does not have an android:defaultValue" }
            val userName = requireNotNull(bundle.getString("userName")) { "Argument \"userName\" is marked as non-null but was passed a null value." }
            return BookingFlagsFetchContinuation(userName)
        }
    }
}
