/*
 * Shows a bottom sheet whose layout must contain an animation view, a button and two text views.
 * onCreateView checks each of these views in order before building the binding. Only the root, the
 * button and the message text are passed to ReceivedBinding; the other two views are checked for
 * presence but not kept. onViewCreated relies on the binding that onCreateView created, and
 * onDestroyView clears it. Dismissal first runs the base handling.
 */
package app.renvovex.feature.ticket.booking.suggestionreceived

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.mapstyle.ClickHandler2

import format.ToStringHelper

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton

import com.google.android.material.bottomsheet.BottomSheetDialogFragment as DialogFragmentBase

import scope.ScopeWrapper

import app.renvovex.insets.InsetsApplier

import extensions.lazyDimensionPixelSize

import receivedbinding.ReceivedBinding

import views.ViewLookup

class SuggestionReceivedDialog : DialogFragmentBase() {

    companion object {
        const val ZERO = 0
    }

    var binding: ReceivedBinding? = null

    val resourceDelegate = lazyDimensionPixelSize(2131165388, this)

    override fun getTheme() = 2132083302

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val root = binding!!.root
        ScopeWrapper.applyWindowInsets(root, InsetsApplier(16, root, this))
        // The non-null assertion holds only because onCreateView has already built the binding by
        // the time this method runs.
        binding!!.button.setOnClickListener(ClickHandler2(this, 29))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558643, container, false)
        // Id of the view being looked up, reported if it is missing from the layout.
        var missingId = 2131361891
        // The animation view is only tested for presence; its reference is discarded.
        if ((ViewLookup.findChildViewById(view, 2131361891) as LottieAnimationView?) != null) {
            missingId = 2131361972
            val button = ViewLookup.findChildViewById(view, 2131361972) as MaterialButton?
            if (button != null) {
                missingId = 2131362742
                val messageText = ViewLookup.findChildViewById(view, 2131362742) as TextView?
                if (messageText != null) {
                    missingId = 2131362791
                    // The second text view is likewise only required to exist and is not passed to
                    // the binding.
                    if ((ViewLookup.findChildViewById(view, 2131362791) as TextView?) != null) {
                        binding = ReceivedBinding(view as ConstraintLayout, button, messageText, 3)
                        // The colour is set only when the dialog and its window already exist.
                        dialog?.window?.navigationBarColor =
                            ToStringHelper.resolveColor(2, requireContext())
                        return binding!!.root
                    }
                }
            }
        }
        // The name is taken from whichever id failed last, following the same nesting as the
        // lookups above.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Clearing the binding releases the views before the base teardown runs.
        binding = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal handling has completed: the booking form, under this
        // dialog, is shown again.
    }
}
