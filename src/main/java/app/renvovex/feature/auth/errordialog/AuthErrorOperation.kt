package app.renvovex.feature.auth.errordialog

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class AuthErrorOperation: Parcelable {
    LoadStartupArg,
    SignIn,
}
