/*
 * ErrorDialogV2 passes this function object to viewBinding. It fills the dialog's animation, title
 * and description according to the owner's error type. For Custom it sets none of them and calls
 * the owner's onRetry instead.
 */
package app.renvovex.subfeature.dialog

import app.renvovex.R
import app.renvovex.subfeature.dialog.ErrorDialogV2.Type
import databinding.ErrorDialogBinding
import viewext.ViewExtensions.setTextResource as setText

class ErrorStateBinder(
    private val owner: ErrorDialogV2<*>
) : (ErrorDialogBinding) -> Unit {

    override fun invoke(binding: ErrorDialogBinding) = with(binding) {
        // The when is the function's value, so it must cover every Type; adding a Type will not
        // compile without a branch here.
        when (owner.getErrorType()) {
            Type.Network -> {
                animationView.setAnimation(R.raw.discongigure_changed)
                setText(tvTitle, R.string.error_no_internet)
                setText(tvDescription, R.string.error_no_internet_desc)
            }

            Type.Server -> {
                animationView.setAnimation(R.raw.corrupted_file)
                setText(tvTitle, R.string.error_server)
                setText(tvDescription, R.string.error_server_desc)
            }

            Type.Unknown -> {
                animationView.setAnimation(R.raw.logout)
                setText(tvTitle, R.string.error_unknown)
                setText(tvDescription, R.string.error_unknown_desc)
            }

            // Nothing is set on the binding here, so a Custom dialog's views keep their layout
            // defaults unless onRetry or setupViews fills them.
            Type.Custom -> owner.onRetry()
        }
    }
}
