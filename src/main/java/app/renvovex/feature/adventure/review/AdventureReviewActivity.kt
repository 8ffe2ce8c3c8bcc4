package app.renvovex.feature.adventure.review

import android.os.Bundle
import app.ui2.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class AdventureReviewActivity : BaseActivity(2131820544) {

    /**
     * Null when the launching intent carries no "args" bundle extra.
     */
    override val extras: Bundle? get() = intent.getBundleExtra("args")

}
