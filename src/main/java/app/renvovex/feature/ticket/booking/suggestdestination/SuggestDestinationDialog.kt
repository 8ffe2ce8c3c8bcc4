/*
 * Builds the destination-suggestion dialog by inflating its layout, checking each required child
 * view in turn and wrapping them in a SuggestDestinationBinding. onCreateView must run before
 * onViewCreated, which dereferences the binding, and onDestroyView clears the binding again. Once
 * the view exists, the dialog applies window insets, attaches a text watcher to the input and a
 * click listener to the button. It then collects the view model's state in the view's lifecycle
 * scope and hands each state to a UiStateBinder.
 */
package app.renvovex.feature.ticket.booking.suggestdestination

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import app.mapstyle.ClickHandler2

import format.ToStringHelper

import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.launch

import scope.ScopeWrapper

import home.HiltFragmentBase

import app.renvovex.insets.InsetsApplier

import extensions.lazyDimensionPixelSize

import app.auth.signin.UiStateBinder

import ticketbooking2.SuggestDestinationCollector as StateCollectJob

import suggestbinding.SuggestDestinationBinding

import ticket.booking.ui.MultiTextWatcher

import views.ViewLookup

import app.onboarding.ui.CreationExtrasProvider
import app.onboarding.ui.DefaultFactoryProvider
import app.onboarding.ui.ViewModelStoreProvider
import app.onboarding.ui.ViewModelStoreSupplier

class SuggestDestinationDialog : HiltFragmentBase(1) {

    companion object {
        const val ZERO = 0
        // The same value under the name MultiTextWatcher reads.
        const val DEFAULT_ZERO = ZERO
    }

    /**
     * Set only between onCreateView and onDestroyView, so the non-null assertions in onViewCreated
     * depend on that call order.
     */
    var binding: SuggestDestinationBinding? = null

    /**
     * The viewModels() delegate scopes the view model to this fragment and creates it on the first
     * read of value.
     */
    val viewModelLazy: Lazy<SuggestionDestinationViewModel> = viewModels()

    // The same view model under the names the listeners use.
    val viewModelDelegate: Lazy<SuggestionDestinationViewModel> get() = viewModelLazy
    val viewModel: SuggestionDestinationViewModel get() = viewModelLazy.value

    val resourceDelegate = lazyDimensionPixelSize(2131165388, this)

    /**
     * The fixed style resource returned here replaces the default theme the dialog would otherwise
     * use.
     */
    override fun getTheme() = 2132083302

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The view is not attached to the container, because the fragment framework adds the view
        // that this method returns.
        val view = inflater.inflate(2131558642, container, false)
        // Id of the view being looked up, reported if it is missing from the layout.
        var missingId = 2131361981
        // Each lookup runs only if the previous one succeeded, so missingId names the first view
        // that is absent. For example, if the button is found but the input layout is not, the
        // exception reports 2131362285.
        val button = ViewLookup.findChildViewById(view, 2131361981) as MaterialButton?
        if (button != null) {
            missingId = 2131362285
            val inputLayout = ViewLookup.findChildViewById(view, 2131362285) as TextInputLayout?
            if (inputLayout != null) {
                missingId = 2131362288
                val inputSuggestion = ViewLookup.findChildViewById(view, 2131362288) as TextInputEditText?
                if (inputSuggestion != null) {
                    missingId = 2131362513
                    val progressIndicator = ViewLookup.findChildViewById(view, 2131362513) as LinearProgressIndicator?
                    if (progressIndicator != null) {
                        missingId = 2131362745
                        val primaryText = ViewLookup.findChildViewById(view, 2131362745) as TextView?
                        if (primaryText != null) {
                            missingId = 2131362791
                            val secondaryText = ViewLookup.findChildViewById(view, 2131362791) as TextView?
                            if (secondaryText != null) {
                                // The root is cast to ConstraintLayout, so a layout with any other
                                // root type throws ClassCastException here.
                                binding = SuggestDestinationBinding(
                                    view as ConstraintLayout,
                                    button,
                                    inputLayout,
                                    inputSuggestion,
                                    progressIndicator,
                                    primaryText,
                                    secondaryText,
                                )
                                // The safe calls skip the colour change when no dialog or window
                                // exists yet.
                                dialog?.window?.navigationBarColor =
                                    ToStringHelper.resolveColor(2, requireContext())
                                return binding!!.root
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/entry form for the message, and it
        // throws Resources.NotFoundException for an unknown id.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        // Clearing the binding before calling super stops the fragment from keeping the destroyed
        // view hierarchy alive. Any later binding!! access then fails.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        val root = binding!!.root
        ScopeWrapper.applyWindowInsets(root, InsetsApplier(15, root, this))
        (binding!!.inputSuggestion as TextInputEditText).addTextChangedListener(MultiTextWatcher(this, 1))
        (binding!!.button as MaterialButton).setOnClickListener(ClickHandler2(this, 28))
        // Reading value here creates the view model if no earlier access has created it.
        val viewModel = viewModelLazy.value as SuggestionDestinationViewModel
        val stateBinder = UiStateBinder(this, 6)
        // The view lifecycle scope is cancelled when the view is destroyed, which is also when the
        // binding is cleared. The collection therefore ends together with the views it updates.
        viewLifecycleOwner.lifecycleScope.launch {
            StateCollectJob(viewModel.state, this@SuggestDestinationDialog, stateBinder).collect()
        }
    }
}
