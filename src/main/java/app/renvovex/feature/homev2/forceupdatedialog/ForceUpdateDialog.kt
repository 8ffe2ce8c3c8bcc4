/*
 * Shows a dialog built from R.layout.layout_update whose two buttons each get an
 * UpdateDialogClickListener, and finishes the host activity when it is dismissed. onCreateDialog
 * runs the steps in order: createBinding inflates the layout and checks its views, the root goes
 * into an AppCompatDialog with the fragment's theme, and setupDialog wires the buttons and blocks
 * outside taps. storeUrl returns the string held in binding.
 */
package app.renvovex.feature.homev2.forceupdatedialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog as CompatDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import app.renvovex.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import databinding.UpdateDialogBinding
import androidx.viewbinding.ViewBinding as Binding
import updatedialog.UpdateDialogClickListener
import views.ViewFinder

class ForceUpdateDialog : AppCompatDialogFragment() {
    /**
     * Fetched once, on the first read of storeUrl, without locking; getString needs the fragment
     * to be attached to a context at that moment.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { getString(2132017436) }

    /** The store page of the app. */
    val storeUrl: String get() = binding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val viewBinding = createBinding(layoutInflater)
        val dialog = CompatDialog(requireContext(), theme)
        dialog.setContentView(viewBinding.root)
        setupDialog(viewBinding, dialog)
        return dialog
    }

    fun createBinding(inflater: LayoutInflater): UpdateDialogBinding {
        val view = inflater.inflate(R.layout.layout_update, null, false)
        // Id of the first required child view that could not be found
        var missingId = 2131361891
        // Each check sets missingId before it looks up the view, so a failed check leaves
        // missingId naming the absent view; the animation view and both text views are only
        // checked, not kept.
        if (ViewFinder.findChildViewById(view, 2131361891) as LottieAnimationView? != null) {
            missingId = 2131361963
            val marketButton = ViewFinder.findChildViewById(view, 2131361963) as MaterialButton?
            if (marketButton != null) {
                missingId = 2131361964
                val apkButton = ViewFinder.findChildViewById(view, 2131361964) as MaterialButton?
                if (apkButton != null) {
                    missingId = 2131362745
                    if (ViewFinder.findChildViewById(view, 2131362745) as TextView? != null) {
                        missingId = 2131362791
                        if (ViewFinder.findChildViewById(view, 2131362791) as TextView? != null) {
                            // Throws ClassCastException if the layout root is not a
                            // ConstraintLayout.
                            return UpdateDialogBinding(view as ConstraintLayout, marketButton, apkButton)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setupDialog(viewBinding: Binding, dialog: CompatDialog) {
        // Throws ClassCastException for any other binding type; the two listeners differ only in
        // their integer argument.
        val binding = viewBinding as UpdateDialogBinding
        binding.apkButton.setOnClickListener(UpdateDialogClickListener(this, 0))
        binding.marketButton.setOnClickListener(UpdateDialogClickListener(this, 1))

        dialog.setCanceledOnTouchOutside(false)
    }

    /**
     * When the fragment is detached, activity is null and nothing is finished.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The update is forced: leaving the dialog leaves the app.
        activity?.finish()
    }

    companion object {
        private const val defaultValue = 0
    }
}
