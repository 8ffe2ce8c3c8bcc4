/*
 * Builds the booking form screen and connects it to MainViewModel. onCreateView inflates the
 * layout and looks up every required child view, throwing NullPointerException with the resource
 * name of the first one missing. It then packs the found views into FragmentMainBinding, with a
 * nested binding for the terms block. onViewCreated reads that binding to apply insets, attach
 * listeners to the inputs, check box, button and terms text, set up the review list, and collect
 * viewModel.uiState for as long as the view lives. onCreate registers a back-press callback that
 * starts disabled, and a fragment-result listener whose boolean is handed to a handler built from
 * this fragment.
 */
package app.renvovex.feature.ticket.booking.main

import app.adventure.ui.ReviewItemAdapter
import app.renvovex.R
import app.ticket.handlers.HiltFragment
import app.onboarding.ui.CheckedChangeHandler
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updatePadding
import databinding.FragmentMainBinding
import includebinding.ViewMainTermsBinding
import ticket.booking.ui.BookingFocusListener
import ticket.booking.ui.LifecycleCollector
import ticket.booking.ui.MainFragmentAction as PartnerResultHandler
import ticket.booking.ui.MainFragmentClickListener
import ticket.booking.ui.MainFragmentItemClickListener
import ticket.booking.ui.MultiTextWatcher
import observers.StateObserver
import scope.ScopeWrapper
import decor.ItemDecorationBuilder as SpacingDecorationBuilder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.MaterialAutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import kotlinx.coroutines.launch
import app.onboarding.ui.MapPreviewBackCallbackDisabled

class MainFragment : HiltFragment(1) {
    /**
     * Non-null only from the end of onCreateView until onDestroyView. Code outside that window
     * must not assume a view exists.
     */
    var binding: FragmentMainBinding? = null

    /**
     * Created lazily on first access and scoped to this fragment, so the same instance and its
     * uiState outlive configuration changes and view recreation.
     */
    val viewModel by viewModels<MainViewModel>()

    /**
     * Held by the fragment rather than the view, so one instance is reattached to each new
     * RecyclerView in onViewCreated.
     */
    val adapter = ReviewItemAdapter(5)

    /**
     * Starts disabled; while enabled (a booking is being sent) it swallows back presses.
     */
    val backCallback = object : OnBackPressedCallback(false) {
        // The empty body is enough: an enabled callback takes the press, so neither earlier
        // callbacks nor the activity's default back handling receive it.
        override fun handleOnBackPressed() = Unit
    }

    /**
     * Inside navigateIfAtDestination, the parameter with the same name hides this field.
     */
    val destinationId = 2131362362

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with the fragment as lifecycle owner makes the callback take part only while
        // the fragment is at least started. It is removed automatically when the fragment is
        // destroyed.
        requireActivity()
            .onBackPressedDispatcher
            .addCallback(this, backCallback)

        val partnerResultHandler = PartnerResultHandler(this, 0)
        // Registered in onCreate so the listener exists before any result arrives. getBoolean
        // yields false when "is_allowed" is absent from the bundle, so a result without that key
        // reaches the handler as false.
        setFragmentResultListener("find_partner_allowed") { _, result ->
            partnerResultHandler(result.getBoolean("is_allowed"))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_main, container, false)
        val appBar = ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.app_bar))
        val showButton =
            ViewBindings.findChildViewById<MaterialButton>(view, R.id.show_button)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.show_button))
        // show_progress, title, counter and lottie_background are only checked for presence. Their
        // lookups fail the same way as the others, but the views are not kept in the binding.
        if (ViewBindings.findChildViewById<MaterialCardView>(view, R.id.show_progress) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.show_progress))
        }
        val checkBox = ViewBindings.findChildViewById<MaterialCheckBox>(view, R.id.check_box)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.check_box))
        val checkList = ViewBindings.findChildViewById<Group>(view, R.id.check_list)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.check_list))
        val cityInput =
            ViewBindings.findChildViewById<TextInputEditText>(view, R.id.city_input)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.city_input))
        val countryInput =
            ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.country_input)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.country_input))
        val errorLayoutCity =
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.error_layout_city)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.error_layout_city))
        val errorLayoutCountry =
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.error_layout_country)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.error_layout_country))
        val errorLayoutName =
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.error_layout_name)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.error_layout_name))
        val errorLayoutWhatsapp =
            ViewBindings.findChildViewById<TextInputLayout>(view, R.id.error_layout_whatsapp)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.error_layout_whatsapp))
        val nameInput =
            ViewBindings.findChildViewById<MaterialAutoCompleteTextView>(view, R.id.name_input)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.name_input))
        val inputWhatsapp =
            ViewBindings.findChildViewById<TextInputEditText>(view, R.id.input_whatsapp)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.input_whatsapp))
        val homeProgress =
            ViewBindings.findChildViewById<ShimmerFrameLayout>(view, R.id.home_progress)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.home_progress))
        val formProgress =
            ViewBindings.findChildViewById<LinearProgressIndicator>(view, R.id.form_progress)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.form_progress))
        val recycler =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.recycler)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.recycler))
        val toolbar =
            ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.toolbar))
        if (ViewBindings.findChildViewById<TextView>(view, R.id.title) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.title))
        }
        if (ViewBindings.findChildViewById<TextView>(view, R.id.counter) == null) {
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.counter))
        }
        val scrollView =
            ViewBindings.findChildViewById<NestedScrollView>(view, R.id.scroll_view)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.scroll_view))
        // The lookups below search inside the terms container only, so title is checked a second
        // time within this subtree, apart from the search over the whole view above.
        val termsContainer =
            ViewBindings.findChildViewById<View>(view, R.id.termsContainer)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.termsContainer))
        if (ViewBindings.findChildViewById<LottieAnimationView>(termsContainer, R.id.lottie_background) == null) {
            throw NullPointerException("Missing required view with ID: " + termsContainer.resources.getResourceName(R.id.lottie_background))
        }
        val termsMoreButton =
            ViewBindings.findChildViewById<MaterialButton>(termsContainer, R.id.terms_more_button)
                ?: throw NullPointerException("Missing required view with ID: " + termsContainer.resources.getResourceName(R.id.terms_more_button))
        val termsText =
            ViewBindings.findChildViewById<TextView>(termsContainer, R.id.terms_text)
                ?: throw NullPointerException("Missing required view with ID: " + termsContainer.resources.getResourceName(R.id.terms_text))
        if (ViewBindings.findChildViewById<TextView>(termsContainer, R.id.title) == null) {
            throw NullPointerException("Missing required view with ID: " + termsContainer.resources.getResourceName(R.id.title))
        }
        // The casts here and for the root throw ClassCastException if the layout uses a different
        // view type at those places.
        val termsBinding =
            ViewMainTermsBinding(
                termsContainer as ConstraintLayout,
                termsMoreButton,
                termsText,
                0
            )

        val root = view as ConstraintLayout
        binding =
            FragmentMainBinding(
                root,
                appBar,
                showButton,
                checkBox,
                checkList,
                cityInput,
                countryInput,
                errorLayoutCity,
                errorLayoutCountry,
                errorLayoutName,
                errorLayoutWhatsapp,
                nameInput,
                inputWhatsapp,
                homeProgress,
                formProgress,
                recycler,
                toolbar,
                scrollView,
                termsBinding
            )
        return root
    }

    override fun onDestroyView() {
        // Clearing the reference lets the destroyed view hierarchy be garbage-collected while the
        // fragment instance itself can live on, for example on the back stack.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Relies on onCreateView having run first. The listeners and lambdas below capture this
        // local copy, not the field.
        val binding = binding!!

        // The app bar takes the status bar inset, the scrolling form the navigation bar inset.
        ScopeWrapper.applyWindowInsets(binding.root) { top, bottom ->
            binding.appBar.updatePadding(top = top)
            binding.scrollView.updatePadding(bottom = bottom)
        }

        // The app bar is lifted once the form is scrolled away from its top.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.appBar.isLifted = scrollY > 0
        })

        binding.countryInput.onFocusChangeListener = BookingFocusListener(this, 0)
        binding.countryInput.setOnItemClickListener(MainFragmentItemClickListener(this, 0))

        binding.cityInput.setOnClickListener(MainFragmentClickListener(this, 0))

        binding.nameInput.onFocusChangeListener = BookingFocusListener(this, 1)
        binding.nameInput.setOnItemClickListener(MainFragmentItemClickListener(this, 1))

        binding.inputWhatsapp.addTextChangedListener(MultiTextWatcher(this, 0))

        binding.recycler.adapter = adapter
        val context = requireContext()
        val decorationBuilder = SpacingDecorationBuilder(context)
        // The spacing comes from a dimension resource in pixels, and includeEdges is set before
        // build() so the built decoration uses both settings.
        SpacingDecorationBuilder.setSpacing(
            decorationBuilder,
            binding.recycler.resources.getDimensionPixelSize(2131166048),
        )
        decorationBuilder.includeEdges = true
        val decoration = decorationBuilder.build()
        binding.recycler.removeItemDecoration(decoration)
        binding.recycler.addItemDecoration(decoration)

        binding.checkBox.setOnCheckedChangeListener(CheckedChangeHandler(this, 1))

        binding.showButton.setOnClickListener(MainFragmentClickListener(this, 1))

        binding.termsBinding.termsText.setOnClickListener(MainFragmentClickListener(this, 2))

        val viewModel = viewModel
        val stateObserver = StateObserver(this, 5)
        // The view lifecycle scope is cancelled when the view is destroyed, so collection stops
        // with the old view and starts again with a fresh binding on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch(
            block = LifecycleCollector(viewModel.uiState, this, stateObserver),
        )
    }

    /**
     * Navigates only while the current destination still has the given id. A second call after a
     * first navigation has already moved away does nothing. A null current destination also
     * compares unequal, so nothing happens then either.
     */
    fun navigateIfAtDestination(actionArgs: NavDirections, destinationId: Int) {
        val navController = findNavController()
        if (navController.currentDestination?.id == destinationId) {
            navController.navigate(actionArgs)
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
