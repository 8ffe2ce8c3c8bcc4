/*
 * Shows the user's ticket bookings. onCreateView builds and stores the binding, and onDestroyView
 * clears it, so binding is non-null only between those two calls. onViewCreated wires swipe
 * refresh, a ConcatAdapter of a header and the booking rows, spacing and the buttons. It then
 * starts three collectors in the view lifecycle scope, each under repeatOnLifecycle(STARTED): the
 * UI state, the tab event that reloads bookings, and the event that opens the booking dialog. The
 * permission launcher is registered when the fragment is constructed.
 */
package app.renvovex.feature.homev2.main.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import analytics.Analytics
import app.auth.signin.bindUiState
import app.renvovex.feature.homev2.main.MainEventViewModel
import app.renvovex.feature.homev2.main.MainViewModel
import app.renvovex.feature.homev2.main.ticket.model.TicketBookingListUiState
import app.ticket.Ticket
import app.ticket.handlers.HiltFragment
import app.ticket.handlers.NotificationPermissionHandler
import app.ticket.handlers.TicketClickListener
import app.ticket.handlers.handleTicketSelected
import app.ui.MultiTypeAdapter
import app.ui2.TextListAdapter
import collectors.SwitchLambda
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import databinding.FragmentTicketBookingListBinding
import kotlinx.coroutines.launch
import statebinding.StateLayoutBinding
import extensions.lazyDimensionPixelSize

@AndroidEntryPoint
class TicketBookingListFragment : HiltFragment(0) {

    /** Injected by the Hilt base. */
    lateinit var analyticTracker: Analytics

    /**
     * Set only in onCreateView and cleared in onDestroyView; the !! reads in this class throw if
     * they run outside that window.
     */
    var binding: FragmentTicketBookingListBinding? = null

    private val itemSpacing: Int by lazyDimensionPixelSize(2131165829, this)

    /**
     * Fragment-scoped view model behind a Lazy, created on first .value. Constructing it starts a
     * first load through its init block.
     */
    @JvmField
    val ticketViewModel: Lazy<TicketBookingListViewModel> = viewModels()

    /** The same view model under the name the book button reads it by. */
    val listViewModel: Lazy<TicketBookingListViewModel> get() = ticketViewModel

    @JvmField
    val mainViewModel: Lazy<MainViewModel> = activityViewModels()

    /**
     * Asked from the activity, so it is the same instance that StoryListFragment uses when both
     * share an activity.
     */
    private val mainEventViewModel: MainEventViewModel by activityViewModels()

    /**
     * Created once per fragment and reused by each new view's ConcatAdapter, while the booking
     * adapter is rebuilt for every view.
     */
    val headerAdapter = TextListAdapter<CharSequence>(2131558511)

    /** The booking rows; a tap opens the booking's status dialog. */
    lateinit var ticketBookingListAdapter: MultiTypeAdapter

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires. The result
     * is logged.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationPermissionHandler(this))

    /**
     * Uses the same lookup order and error reporting as the story list. Here the Lottie view only
     * has to exist, while the TextView is kept as emptyText. The binding is stored before the root
     * is returned, so onViewCreated can read it.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(2131558508, container, false)
        // Id of the view that is checked last, reported when it is missing
        var id = 2131361909
        if (ViewBindings.findChildViewById<LottieAnimationView>(view, 2131361909) != null) {
            id = 2131361965
            val actionButton = ViewBindings.findChildViewById<MaterialButton>(view, 2131361965)
            if (actionButton != null) {
                id = 2131362234
                val contentGroup = ViewBindings.findChildViewById<Group>(view, 2131362234)
                if (contentGroup != null) {
                    id = 2131362553
                    val rvTicketBooking = ViewBindings.findChildViewById<RecyclerView>(view, 2131362553)
                    if (rvTicketBooking != null) {
                        id = 2131362589
                        val shimmerLayout = ViewBindings.findChildViewById<ShimmerFrameLayout>(view, 2131362589)
                        if (shimmerLayout != null) {
                            id = 2131362677
                            val swipeRefreshLayout =
                                ViewBindings.findChildViewById<SwipeRefreshLayout>(view, 2131362677)
                            if (swipeRefreshLayout != null) {
                                id = 2131362754
                                val emptyText = ViewBindings.findChildViewById<TextView>(view, 2131362754)
                                if (emptyText != null) {
                                    id = 2131362808
                                    val stateView = ViewBindings.findChildViewById<View>(view, 2131362808)
                                    if (stateView != null) {
                                        val stateLayout = StateLayoutBinding.bind(stateView)
                                        val root = view as ConstraintLayout
                                        binding = FragmentTicketBookingListBinding(
                                            root,
                                            actionButton,
                                            contentGroup,
                                            rvTicketBooking,
                                            shimmerLayout,
                                            swipeRefreshLayout,
                                            emptyText,
                                            stateLayout,
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a missing MaterialButton leaves id at the value set just before its lookup,
        // and the exception names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment stops referencing the destroyed views; later code
        // that uses binding!! throws instead of touching stale views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(
            view,
            savedInstanceState,
        )

        // Non-null here, because onViewCreated runs right after onCreateView has stored the
        // binding.
        binding!!.let { binding ->
            // A pull reloads the bookings a second later.
            binding.swipeRefreshLayout.setOnRefreshListener(NotificationPermissionHandler(this))

            // A new adapter is made for each view, and taps go to the booking's status dialog.
            @Suppress("UNCHECKED_CAST")
            val adapter = MultiTypeAdapter(2, { ticket: Ticket -> handleTicketSelected(ticket) } as (Any?) -> Unit)
            ticketBookingListAdapter = adapter

            binding.rvTicketBooking.let { rvTicket ->
                val concatAdapter = ConcatAdapter(headerAdapter, adapter)

                // The header adapter's rows come first, followed by the booking rows.
                rvTicket.adapter = concatAdapter

                val spaceDecoration = requireContext()
                    .dividerBuilder()
                    .size(itemSpacing)
                    .asSpace()
                    .build()
                rvTicket.removeItemDecoration(spaceDecoration)
                // The RecyclerView is new with each view, so spacing is added once per view and
                // not stacked.
                rvTicket.addItemDecoration(spaceDecoration)
            }

            // The empty state's button introduces ticket booking; the error view retries.
            binding.actionButton.setOnClickListener(TicketClickListener(this, 0))
            binding.stateLayout.retryButton.setOnClickListener(TicketClickListener(this, 1))
        }

        // The view model outlives the view, so each new view collects from the same StateFlow.
        val uiState = ticketViewModel.value.uiState
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; the StateFlow then gives the
            // latest state again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The flow is typed Any?, so every value, including
                // bookingRepository.initialState(), has to be a TicketBookingListUiState; any
                // other value makes this cast throw.
                uiState.collect { state ->
                    bindUiState(state as TicketBookingListUiState)
                }
            }
        }

        // This is the same event flow that StoryListFragment clears and answers with a story
        // refresh.
        val mainEvents = mainEventViewModel.navigateToStoryListEvent
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Selecting the ticket tab again reloads the bookings.
                mainEvents.collect {
                    if (it != null) {
                        mainEvents.value = null
                        // A throttle of 0 means no hold-back; reloadBookings cancels a load that
                        // is still running in favour of this one.
                        ticketViewModel.value.reloadBookings(0L)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The home screen's button books a ticket on this tab.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Shared with the story tab, which shares a story on the same event; clearing it
                // first keeps a restarted collector from opening the dialog twice.
                mainEventViewModel.firstEvent.collect {
                    if (it != null) {
                        mainEventViewModel.firstEvent.value = null
                        showTicketBookingDialog()
                    }
                }
            }
        }
    }

    /**
     * Book a ticket: refused while one of the bookings is still active, otherwise the booking
     * form opens.
     */
    fun showTicketBookingDialog() {
        SwitchLambda(this, 17).invoke(Unit)
    }

    companion object {
        const val defaultValue = 0
    }
}
