/*
 * Wires the error dialog's three buttons according to a variant code: one button gets its text and
 * an ErrorDialogClickListener, and the other two go through ScopeWrapper.resetButton. The variant
 * also picks the action code the listener receives, so both classes share the same numbering of
 * cases.
 */
package app.dialog.bindings

import app.renvovex.subfeature.dialog.ErrorDialogV2
import databinding.ErrorDialogBinding
import flow.FlowUtils
import scope.ScopeWrapper

class ErrorDialogButtonBinder(private val dialog: ErrorDialogV2<*>, private val variant: Int) : (ErrorDialogBinding) -> Unit {
    override fun invoke(binding: ErrorDialogBinding) {
        bindButtons(binding)
    }

    fun bindButtons(binding: ErrorDialogBinding) {
        // Variants 0, 1 and 2 all use the negative button and pass their own code to the listener;
        // they differ only in text, where 0 uses a resource id and 1 and 2 use the platform OK
        // string.
        when (variant) {
            0 -> {
                with(binding.btnPrimaryPositive) { ScopeWrapper.resetButton(this) }
                with(binding.btnSecondary) { ScopeWrapper.resetButton(this) }
                with(binding.btnPrimaryNegative) {
                    FlowUtils.setButtonText(this, 2132017294)
                    setOnClickListener(ErrorDialogClickListener(dialog, 0))
                    ScopeWrapper.applyButton(this)
                }
            }

            1 -> {
                with(binding.btnSecondary) { ScopeWrapper.resetButton(this) }
                with(binding.btnPrimaryPositive) { ScopeWrapper.resetButton(this) }
                with(binding.btnPrimaryNegative) {
                    FlowUtils.setButtonText(this, android.R.string.ok)
                    setOnClickListener(ErrorDialogClickListener(dialog, 1))
                    ScopeWrapper.applyButton(this)
                }
            }

            2 -> {
                with(binding.btnPrimaryPositive) { ScopeWrapper.resetButton(this) }
                with(binding.btnSecondary) { ScopeWrapper.resetButton(this) }
                with(binding.btnPrimaryNegative) {
                    FlowUtils.setButtonText(this, android.R.string.ok)
                    setOnClickListener(ErrorDialogClickListener(dialog, 2))
                    ScopeWrapper.applyButton(this)
                }
            }

            else -> {
                // Any other code, such as 7, lands here: the positive button is used and the
                // listener always gets code 3, which selects its retry branch.
                with(binding.btnSecondary) { ScopeWrapper.resetButton(this) }
                with(binding.btnPrimaryNegative) { ScopeWrapper.resetButton(this) }
                with(binding.btnPrimaryPositive) {
                    FlowUtils.setButtonText(this, 2132017811)
                    setOnClickListener(ErrorDialogClickListener(dialog, 3))
                    ScopeWrapper.applyButton(this)
                }
            }
        }
    }
}
