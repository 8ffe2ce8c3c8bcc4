/*
 * Lets one function object serve two dialog hooks, with the hook chosen by the branch fixed at
 * construction. A failed deletion becomes error-dialog directions built by
 * DeleteAccountErrorProvider and is navigated to from the dialog's own controller, while a
 * finished deletion simply closes the dialog.
 */
package deleteaccount

import app.renvovex.feature.homev2.deleteaccountdialog.DeleteAccountDialog
import app.renvovex.insets.InsetsApplier
import androidx.navigation.fragment.findNavController
import databinding.DeleteAccountDialogBinding
import scope.ScopeWrapper

/**
 * Shared callback of the delete-account dialog: branch 0 reacts to navigation events,
 * any other branch sets up the inflated view binding.
 */
class DeleteAccountDialogCallback(
    val dialog: DeleteAccountDialog,
    val branch: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> {
                // The cast throws ClassCastException if a branch-0 callback receives anything
                // other than a DeleteAccountNavigation.
                when (val navigation = p1 as DeleteAccountNavigation) {
                    DeleteAccountNavigation.Finished -> dialog.dismiss()
                    is DeleteAccountNavigation.Failed -> {
                        val errorProvider = DeleteAccountErrorProvider(navigation.error)
                        // The directions are computed inside the block given to runWhenActive, so
                        // the provider only runs when that block does.
                        dialog.runWhenActive { dialog.findNavController().navigate(errorProvider()) }
                    }
                }
            }
            else -> {
                val viewBinding = p1 as DeleteAccountDialogBinding

                ScopeWrapper.applyWindowInsets(
                    viewBinding.root,
                    InsetsApplier(
                        4,
                        dialog,
                        viewBinding,
                    ),
                )
            }
        }
    }

}
