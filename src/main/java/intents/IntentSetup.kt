package intents

import android.content.Intent

/** Intent setups for launcher.openActivity. */
object IntentSetup {
    /** Leaves the intent as it is: the activity is opened without extras. */
    @JvmField
    val EMPTY: (Intent) -> Unit = {}
}
