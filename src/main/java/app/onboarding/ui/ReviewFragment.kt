/*
 * Hosts a review screen that collects place, date and adventure state from ReviewViewModel and
 * handles its events, with dependency injection wired through Hilt's FragmentComponentManager.
 * Attaching creates a context wrapper once through inject, then fills the analytics tracker and
 * crash logger from the app component; getContext and the layout inflater both hand out that
 * wrapper. The view model comes from a lazily resolved store owner shared by its three providers.
 * onViewCreated uses the binding built by createBinding, binds the progress button and starts two
 * lifecycle-bound collectors.
 */
package app.onboarding.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import app.mapstyle.ClickHandler2
import app.renvovex.di.AppComponent
import app.renvovex.di.FragmentComponentImpl as ComponentFactory
import app.renvovex.di.ReviewFragmentInjector
import app.renvovex.feature.onboardingv2.viewmodel.ReviewViewModel
import app.ui2.BaseFragment
import androidx.fragment.app.createViewModelLazy
import com.github.razir.progressbutton.bindProgressButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import component.ComponentProvider as ComponentOwner
import dagger.hilt.android.internal.managers.FragmentComponentManager
import databinding.ReviewBinding
import navigation.Navigator
import scope.ScopeWrapper
import collectors.SwitchLambda
import utils.CommonUtils
import views.ViewFinder
import dagger.hilt.android.internal.managers.ViewComponentManager

class ReviewFragment : BaseFragment<ReviewBinding>(), ComponentOwner {

    /**
     * Resolved once and shared by the store, creation extras and default factory providers below,
     * so all three come from the same owner.
     */
    private val storeOwnerLazy = lazy(
        LazyThreadSafetyMode.NONE,
        StoreOwnerProvider(androidx.lifecycle.a0_2(this, 23), 9)
    )

    /**
     * The view model is created on first access of this property, not when the fragment is
     * constructed.
     */
    val viewModel: ReviewViewModel by createViewModelLazy(
        ReviewViewModel::class,
        ViewModelStoreProvider(storeOwnerLazy, 8),
        CreationExtrasProvider(storeOwnerLazy, 8),
        DefaultFactoryProvider(this, storeOwnerLazy, 8)
    )

    /**
     * Starts disabled, so back presses reach other handlers until something enables it.
     */
    val backPressCallback: MapPreviewBackCallbackDisabled = MapPreviewBackCallbackDisabled(false)

    /** The back callback under the name the submit state handler uses: enabled while creating. */
    val loadingFlag: MapPreviewBackCallbackDisabled get() = backPressCallback

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val componentManager = this.componentManager
        // Rejects a second attach to a different activity: the wrapper made by the first inject
        // stays in componentManager, so its activity must match the new one.
        ScopeWrapper.checkState(
            componentManager == null || FragmentComponentManager.findActivity(componentManager) === activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        inject()
        // The flag keeps the analytics and crash logger setup to one run even when both onAttach
        // overloads are called.
        if (!injected) {
            injected = true
            val manager = ((generatedComponent() as ReviewFragmentInjector) as ComponentFactory).appComponent
            analyticTracker = AppComponent.createAnalytics(manager)
            eventLogger = AppComponent.createCrashlytics(manager)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        inject()
        if (!injected) {
            injected = true
            val manager = ((generatedComponent() as ReviewFragmentInjector) as ComponentFactory).appComponent
            analyticTracker = AppComponent.createAnalytics(manager)
            eventLogger = AppComponent.createCrashlytics(manager)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so the dispatcher drops the callback
        // when the fragment is destroyed.
        this.requireActivity().onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val wrappedInflater = super.onGetLayoutInflater(bundle)
        // Cloning the inflater onto the fragment context wrapper makes views inflated by this
        // fragment see that wrapper as their context.
        return wrappedInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(wrappedInflater, this)
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val reviewBinding = binding!! as ReviewBinding
        viewLifecycleOwner.bindProgressButton(reviewBinding.button)
        reviewBinding.button.setOnClickListener(ClickHandler2(this, 22))

        // Place and date state are paired first, then combined with adventure state, and each
        // combined value goes to DestinationCheckInSuspendLambda.
        collectWithLifecycle(
            CommonUtils.combineFlowWithSecond(
                CommonUtils.combineFlowPair(
                    viewModel.placeStateFlow,
                    viewModel.dateStateFlow
                ),
                viewModel.adventureStateFlow
            ),
            true,
            DestinationCheckInSuspendLambda(this, null)
        )
        // Each event from the shared event flow is handed to SwitchLambda case 20.
        collectInLifecycle(
            viewModel.eventFlowShared,
            true,
        ) { SwitchLambda(this, 20).invoke(it) }
    }

    override fun generatedComponent(): Any {
        // Double-checked locking: the volatile field lets the unlocked first check see a manager
        // another thread created, and the second check inside the lock stops two managers from
        // being built.
        if (generatedComponentManager == null) {
            synchronized(this.componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = FragmentComponentManager(this)
                }
            }
        }
        return (this.generatedComponentManager as FragmentComponentManager).generatedComponent()
    }

    @Volatile
    var generatedComponentManager: FragmentComponentManager? = null
    val componentLock = Any()
    var injected = false

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = Navigator.createFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Each lookup sets missingId to the view it is about to find, so a null result leaves that id
     * in place. Example: if the card is missing, missingId still holds the card's id and the
     * exception names that resource. All six views must exist, though the binding receives five of
     * them.
     */
    override fun createBinding(inflater: LayoutInflater, viewGroup: ViewGroup?): ReviewBinding {
        val root = inflater.inflate(2131558614, viewGroup, false)
        // Id of the view being looked up, reported if it turns out to be missing.
        var missingId = 2131361958
        val btn = ViewFinder.findChild(root, 2131361958) as MaterialButton?
        if (btn != null) {
            missingId = 2131362060
            val card = ViewFinder.findChild(root, 2131362060) as MaterialCardView?
            if (card != null) {
                val layoutRoot = root as ConstraintLayout
                missingId = 2131362743
                val txPlace = ViewFinder.findChild(root, 2131362743) as TextView?
                if (txPlace != null) {
                    missingId = 2131362746
                    val txDate = ViewFinder.findChild(root, 2131362746) as TextView?
                    if (txDate != null) {
                        missingId = 2131362779
                        val txPeople = ViewFinder.findChild(root, 2131362779) as TextView?
                        if (txPeople != null) {
                            missingId = 2131362791
                            val txAdventureType = ViewFinder.findChild(root, 2131362791) as TextView?
                            if (txAdventureType != null) {
                                return ReviewBinding(layoutRoot, btn, txPlace, txDate, txPeople)
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.getResources().getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun getContext(): Context? {
        // Returns null only when there is no base context and the flag is off; otherwise it
        // returns the wrapper, which can still be the earlier one after the base context is gone.
        if (super.getContext() == null && !componentInjected) {
            return null
        } else {
            inject()
            return (this.componentManager)
        }
    }

    /**
     * Creates the wrapper only once; the first call needs a non-null base context, or the non-null
     * assertion throws. componentInjected is taken from CommonUtils.isFragmentContextFixDisabled
     * for that same context.
     */
    fun inject() {
        if (this.componentManager == null) {
            this.componentManager = FragmentComponentManager.createContextWrapper(super.getContext()!!, this) as ViewComponentManager.FragmentContextWrapper
            this.componentInjected = CommonUtils.isFragmentContextFixDisabled(super.getContext()!!)
        }
    }

    var componentInjected = false
    var componentManager: ViewComponentManager.FragmentContextWrapper? = null
}
