/*
 * Click handler for the find-partner dialog that posts a fragment result under
 * "find_partner_allowed", holding an "is_allowed" boolean, then dismisses the dialog.
 */
package quadetro

import android.view.View
import app.renvovex.feature.ticket.booking.findpartner.FindPartnerDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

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
        // The result is posted before dismiss, so it is already set when the dialog closes;
        // callers read only the "is_allowed" key.
        this@FindPartnerAllowedListener.dialog.setFragmentResult(
            "find_partner_allowed",
            bundleOf("is_allowed" to isAllowed)
        )
        this@FindPartnerAllowedListener.dialog.dismiss()
    }
}
