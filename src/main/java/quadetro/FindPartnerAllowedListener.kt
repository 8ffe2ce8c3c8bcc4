package quadetro

import android.view.View
import app.renvovex.feature.ticket.booking.findpartner.FindPartnerDialog
import kotlin.jvm.internal.k_2
import n9.l_2

internal class FindPartnerAllowedListener(
    private val dialog: FindPartnerDialog,
    private val action: Int
): View.OnClickListener{
    override fun onClick(view: View?) {
        // Action 0 allows finding a partner, any other action denies it
        val isAllowed = when (this@FindPartnerAllowedListener.action) {
            0 -> true
            else -> false
        }
        // Both actions report a result under "find_partner_allowed", differing only in the
        // "is_allowed" flag.
        l_2.w(
            k_2.d("is_allowed" to isAllowed),
            this@FindPartnerAllowedListener.dialog,
            "find_partner_allowed"
        )
        // Runs for either action, always after the result above is sent.
        this@FindPartnerAllowedListener.dialog.c0()
    }
}
