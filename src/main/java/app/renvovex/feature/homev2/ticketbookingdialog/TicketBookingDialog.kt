/*
 * Shows a ticket booking status in a dialog-hosted fragment whose content comes from
 * TicketBookingViewModel. onCreateView inflates the layout, checks that each required child view
 * exists and builds the binding from them. onViewCreated then uses that binding to apply window
 * insets, attach click listeners to both buttons and start collecting the view model's uiState.
 * Each collected state goes to render, which passes it to bindUiState while the view exists. The
 * binding is valid only from onCreateView to onDestroyView.
 */
package app.renvovex.feature.homev2.ticketbookingdialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.auth.signin.bindUiState
import app.renvovex.feature.homev2.ticketbookingdialog.model.TicketBookingDialogUiState as TicketBookingUiState
import home.HiltFragmentBase
import home.TicketBookingClickListener
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import databinding.TicketBookingDialogBinding
import app.renvovex.insets.InsetsApplier
import com.google.android.material.elevation.SurfaceColors
import kotlinx.coroutines.launch
import extensions.lazyDimensionPixelSize
import scope.ScopeWrapper

class TicketBookingDialog : HiltFragmentBase(0) {

    /** The space below the buttons, added to the bottom inset. */
    val bottomMargin: Lazy<Int> = lazyDimensionPixelSize(2131165388, this)

    /** Set in onCreateView and cleared in onDestroyView. */
    var binding: TicketBookingDialogBinding? = null

    @JvmField
    val viewModelLazy: Lazy<TicketBookingViewModel> = viewModels()

    private val viewModel: TicketBookingViewModel by viewModelLazy

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(2131558502, container, false)
        // Each required child is looked up in turn, and id is advanced just before each lookup, so
        // a missing view is named in the exception below. For example, if the animation view is
        // present but the primary button is absent, id stays 2131361954.
        var id = 2131361891
        val animationView = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361891)
        if (animationView != null) {
            id = 2131361954
            val primaryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131361954)
            if (primaryButton != null) {
                id = 2131361972
                val secondaryButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131361972)
                if (secondaryButton != null) {
                    id = 2131362320
                    // The frame must exist, but it is not kept in the binding.
                    if (ViewBindings.findChildViewById<FrameLayout>(view, 2131362320) != null) {
                        id = 2131362513
                        val progressIndicator =
                            ViewBindings.findChildViewById<LinearProgressIndicator>(view, 2131362513)
                        if (progressIndicator != null) {
                            id = 2131362742
                            val messageText = ViewBindings.findChildViewById<TextView>(view, 2131362742)
                            if (messageText != null) {
                                id = 2131362791
                                val titleText = ViewBindings.findChildViewById<TextView>(view, 2131362791)
                                if (titleText != null) {
                                    binding = TicketBookingDialogBinding(
                                        view as ConstraintLayout,
                                        animationView,
                                        primaryButton,
                                        secondaryButton,
                                        progressIndicator,
                                        messageText,
                                        titleText
                                    )
                                    // If the dialog or its window is null, the colour is skipped.
                                    // Otherwise the navigation bar takes Material's level-2
                                    // surface colour from the current context's theme.
                                    dialog?.window?.navigationBarColor = SurfaceColors.SURFACE_2.getColor(requireContext())
                                    return binding!!.root
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. getResourceName turns the last stored id into
        // its resource name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The binding is cleared before super so that render, which returns early on a null
        // binding, does nothing once the view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView either set the binding or threw, so it is non-null here.
        val binding = binding!!

        // Bottom margin is the system inset plus bottomMargin, reapplied whenever the insets
        // change.
        ScopeWrapper.applyWindowInsets(binding.root, InsetsApplier(6, this, binding))

        // OK closes the dialog; the action button cancels the booking.
        binding.primaryButton.setOnClickListener(TicketBookingClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(TicketBookingClickListener(this, 1))

        val uiState = viewModel.uiState
        val onState: (TicketBookingUiState) -> Unit = ::render
        // Collection starts each time the view lifecycle reaches STARTED and is cancelled when it
        // drops below. Because uiState is a StateFlow, each restart delivers the current state
        // again, so the view is redrawn on return.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                uiState.collect { onState(it) }
            }
        }
    }

    private fun render(state: TicketBookingUiState) {
        // Ignores states that arrive after the binding has been cleared.
        binding ?: return
        bindUiState(state)
    }

    override fun getTheme(): Int {
        return 2132083302
    }

    companion object {
        const val defaultFlags = 0
    }
}
