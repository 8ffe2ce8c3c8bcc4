/*
 * Hosts the main premium purchase screen as a Hilt fragment. It wraps its context with the
 * fragment component, injects Analytics once on the first attach, and draws the screen from
 * MainViewModel's state flow. onCreateView binds the layout and throws with the name of the first
 * missing view. onViewCreated applies the top system bar inset, sets up the product grid and the
 * card button's click handler, and collects the state while the view is started. User actions go
 * back through the view model: the close button posts a GoBack navigation event into its mutable
 * state, and events are handed to PurchaseEventHandler.
 */
package app.renvovex.feature.purchase.premium.main

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import adapters.ItemsAdapter
import app.renvovex.R
import bindings.ButtonCardBinding
import bindings.PurchasePremiumBinding as ViewBindingHolder
import app.onboarding.ui.MapPreviewBackCallbackDisabled as BackCallback
import app.renvovex.di.AppComponent
import app.renvovex.di.FragmentComponentImpl
import app.renvovex.di.MainFragmentInjector
import app.renvovex.dialog.PurchaseEventHandler
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import dagger.hilt.android.flags.FragmentGetContextFix
import navigation.Navigator
import dagger.hilt.android.internal.managers.FragmentComponentManager
import component.ComponentProvider
import dagger.hilt.internal.Preconditions
import decor.ItemDecorationBuilder
import app.mapstyle.ClickHandler2
import extensions.lazyDimension
import extensions.lazyDimensionPixelSize
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.ui2.RecyclerAnimations
import app.auth.signin.bind
import main.GoBack
import main.MainState
import main.copy
import shared.ConsumableEvent
import analytics.Analytics
import views.ViewLookup
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories

class MainFragment : Fragment(), ComponentProvider {

    /**
     * Built once by initializeComponentContext from the base context. getContext returns it in
     * place of the base context.
     */
    var componentContext: ContextWrapper? = null
    /**
     * Set from FragmentGetContextFix together with componentContext. When true, getContext keeps
     * returning the wrapper even after the base context is gone.
     */
    var disableGetContextFix = false

    @Volatile
    var componentManager: FragmentComponentManager? = null
    val componentManagerLock = Any()
    /**
     * Limits analytics injection to one run, shared by both onAttach overloads.
     */
    var injected = false
    var binding: ViewBindingHolder? = null

    @Inject
    lateinit var analytics: Analytics

    /**
     * Created through defaultViewModelProviderFactory below, because MainViewModel takes
     * constructor arguments.
     */
    val viewModel: MainViewModel by viewModels()
    val toolbarHeight = lazyDimensionPixelSize(R.dimen.screen_toolbar_height, this)
    val columnCount by lazyDimension(R.dimen.column_count_purchase_premium, this)
    val backPressCallback = BackCallback(false)

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentContext = this.componentContext
        // Rejects a second attach to a different activity, since the stored wrapper was built
        // around the first context.
        Preconditions.checkState(
            componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.",
        )
        initializeComponentContext()
        // Both attach overloads can run for one attach, so the flag keeps injection to the first.
        // Analytics comes from the singleton component, reached through the generated fragment
        // component.
        if (!injected) {
            injected = true
            analytics = AppComponent.provideAnalytics(
                (generatedComponent() as MainFragmentInjector as FragmentComponentImpl).singletonComponent
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        initializeComponentContext()
        if (!injected) {
            injected = true
            analytics = AppComponent.provideAnalytics(
                (generatedComponent() as MainFragmentInjector as FragmentComponentImpl).singletonComponent
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With the fragment as lifecycle owner, the dispatcher considers this callback only while
        // the fragment is started and drops it for good when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.purchase_premium, container, false)
        // Binds the layout's views, reporting the first one that is missing.
        var missingId = 2131361899
        val appBar = ViewLookup.findChildViewById<AppBarLayout>(view, 2131361899)
        if (appBar != null) {
            missingId = 2131362213
            val fragmentContainer = ViewLookup.findChildViewById<FragmentContainerView>(view, 2131362213)
            if (fragmentContainer != null) {
                missingId = 2131362322
                val linearLayout = ViewLookup.findChildViewById<LinearLayout>(view, 2131362322)
                if (linearLayout != null) {
                    missingId = 2131362325
                    val frameLayout = ViewLookup.findChildViewById<FrameLayout>(view, 2131362325)
                    if (frameLayout != null) {
                        missingId = 2131362546
                        val recycler = ViewLookup.findChildViewById<RecyclerView>(view, 2131362546)
                        if (recycler != null) {
                            missingId = 2131362722
                            val toolbar = ViewLookup.findChildViewById<MaterialToolbar>(view, 2131362722)
                            if (toolbar != null) {
                                missingId = 2131362762
                                val textView = ViewLookup.findChildViewById<TextView>(view, 2131362762)
                                if (textView != null) {
                                    missingId = 2131362807
                                    val scrollView = ViewLookup.findChildViewById<NestedScrollView>(view, 2131362807)
                                    if (scrollView != null) {
                                        missingId = 2131362812
                                        val cardView = ViewLookup.findChildViewById<View>(view, 2131362812)
                                        if (cardView != null) {
                                            // Children of the card are looked up inside cardView
                                            // with their own missing id, so a failure there names
                                            // the card's child rather than the card.
                                            var missingCardId = 2131361980
                                            val button = ViewLookup.findChildViewById<MaterialButton>(cardView, 2131361980)
                                            if (button != null) {
                                                missingCardId = 2131362767
                                                // This text view is required but is not kept in the
                                                // binding.
                                                if (ViewLookup.findChildViewById<MaterialTextView>(cardView, 2131362767) != null) {
                                                    // cardView must be a MaterialCardView and the root a
                                                    // ConstraintLayout, or these casts throw.
                                                    val card = ButtonCardBinding(cardView as MaterialCardView, button)
                                                    val root = view as ConstraintLayout
                                                    binding = ViewBindingHolder(
                                                        root, appBar, fragmentContainer, linearLayout, frameLayout,
                                                        recycler, toolbar, textView, scrollView, card,
                                                    )
                                                    return root
                                                }
                                            }
                                            val resourceName = cardView.resources.getResourceName(missingCardId)
                                            throw NullPointerException("Missing required view with ID: $resourceName")
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when a lookup outside the card fails. With no toolbar, for example, missingId
        // was set to the toolbar's id just before its lookup, and that resource name goes into the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no destroyed views. State collection is tied to the view
        // lifecycle and stops along with it.
        binding = null
        super.onDestroyView()
    }

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val inflater = super.onGetLayoutInflater(savedInstanceState)
        // Clones the inflater into a context wrapped with this fragment's component, so views
        // inflated through it see that context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!

        val root = b.root as ConstraintLayout
        // The activity draws behind the system bars, so the root is padded by the top system bar
        // inset. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(root) { insetsView, insets ->
            insetsView.updatePadding(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            insets
        }

        val screen = binding!!
        val recycler = screen.recycler

        // Grid item events go to a PurchaseEventHandler built with this fragment and 1, while
        // onPurchaseEvent builds one with 0.
        recycler.adapter = ItemsAdapter(PurchaseEventHandler(this, 1))
        val builder = ItemDecorationBuilder(requireContext())
        // columnCount is a Float truncated by toInt, so 3.0 gives three columns.
        ItemDecorationBuilder.setColumnCount(builder, columnCount.toInt())
        builder.includeEdges = true
        val decoration = builder.build()
        recycler.removeItemDecoration(decoration)
        recycler.addItemDecoration(decoration)
        RecyclerAnimations.attachOvershootAnimator(recycler)

        (screen.faqItem6 as ButtonCardBinding).button.setOnClickListener(ClickHandler2(this, 25))

        val model = viewModel
        val collector = FlowCollector<Any?> { bind(it as MainState) }
        val state = model.state
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts on the next
            // start, so bind runs only on a started view. Each emission is cast to MainState
            // before binding.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                state.collect(collector)
            }
        }
    }

    /** The tracker under the name PurchaseEventHandler reads it by. */
    val analyticTracker: Analytics
        get() = analytics

    /** The toolbar's close button leaves the screen through the state's navigation event (GoBack). */
    fun whenUserTapOnToolbarCloseButton() {
        // update retries the lambda if another writer changes the state meanwhile, so the copy is
        // made from the latest value.
        viewModel.mutableState.update { it.copy(navigationEvent = ConsumableEvent(GoBack.INSTANCE)) }
    }

    /** A navigation event of the state (GoBack, purchase dialog, success dialog). */
    fun onPurchaseEvent(event: Any) {
        // A new handler is built for each event.
        PurchaseEventHandler(this, 0).invoke(event)
    }

    // Creates the component manager once, guarded by double-checked locking.
    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentManagerLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Navigator wraps the superclass's default factory, and viewModels() above reads this
     * property.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.fragmentFactory(this, super.defaultViewModelProviderFactory)

    fun initializeComponentContext() {
        if (componentContext == null) {
            // super.getContext() is the host's context, so the wrapper can be built only once the
            // fragment is attached.
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    override fun getContext(): Context? {
        // After detach the base context is null. Unless the fix is disabled, the wrapper is hidden
        // too, so callers see null as with a plain fragment. Otherwise the wrapper is created if
        // needed and returned.
        if (super.getContext() == null && !disableGetContextFix) {
            return null
        }
        initializeComponentContext()
        return componentContext
    }
}
