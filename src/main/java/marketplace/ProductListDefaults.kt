package marketplace

import app.home.event.FabResource
import app.renvovex.R

object ProductListDefaults {
    /** The marketplace tab's button: it opens the product filter. */
    @JvmField
    val fabResource = FabResource(true, true, null, R.string.filter_button, R.drawable.ic_filter)
}
