/*
 * Closes the activity hosting the given premium MainFragment when invoked.
 */
package app.renvovex.dialog

import app.renvovex.feature.purchase.premium.main.MainFragment

class FinishPurchaseAction(
    private val fragment: MainFragment,
) : Function0<Unit> {
    override fun invoke() {
        fragment.requireActivity().finish()
    }
}
