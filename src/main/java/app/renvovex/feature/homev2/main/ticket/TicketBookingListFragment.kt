package app.renvovex.feature.homev2.main.ticket

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.renvovex.feature.homev2.main.MainEventViewModel
import app.renvovex.feature.homev2.main.MainViewModel
import app.renvovex.feature.homev2.main.ticket.model.TicketBookingSummary
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentTicketBookingListBinding
import injection.TicketBookingDependencies
import javax.inject.Inject
import kotlinx.coroutines.launch
import statebinding.StateLayoutBinding
import ticketadapter.TicketBookingSummaryAdapter
import ui.SingleLayoutAdapter
import ui.configure
import extensions.lazyDimensionPixelSize

/**
 * The binding exists only between onCreateView and onDestroyView.
 */
@AndroidEntryPoint
class TicketBookingListFragment : Fragment() {

    @Inject
    lateinit var ticketDependencies: TicketBookingDependencies

    /**
     * Null outside the view lifecycle, so the non-null assertions below hold only while the view
     * exists.
     */
    private var binding: FragmentTicketBookingListBinding? = null

    private var summaryAdapter: TicketBookingSummaryAdapter? = null

    private val itemSpacing: Int by lazyDimensionPixelSize(2131165829, this)

    private val ticketViewModel: TicketBookingListViewModel by viewModels()

    private val mainViewModel: MainViewModel by activityViewModels()

    private val mainEventViewModel: MainEventViewModel by activityViewModels()

    /**
     * Created with the fragment, so the same header adapter is reused when the view is recreated.
     */
    private val headerAdapter = SingleLayoutAdapter(2131558511)

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires. Bookings
     * reload whether or not the permission was granted.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            ticketViewModel.reloadBookings(0L)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Same lookup order as the other list screens; the first missing view is reported by name.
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
                                        // The binding is stored before the root is returned, so
                                        // onViewCreated can rely on it.
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no views after its view is destroyed.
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

        binding!!.let { binding ->
            binding.swipeRefreshLayout.setOnRefreshListener {
                // Every reload trigger on this screen passes 0L as the booking id.
                ticketViewModel.reloadBookings(0L)
            }

            // A new adapter is made for each view, and taps go to the summary-card handler.
            val adapter = TicketBookingSummaryAdapter(::whenUserTapOnTicketBookingSummaryCard)
            summaryAdapter = adapter

            binding.rvTicketBooking.let { rvTicket ->
                val concatAdapter = ConcatAdapter(headerAdapter, adapter)

                rvTicket.adapter = concatAdapter

                // Puts empty space of itemSpacing pixels between items.
                val spaceDecoration = requireContext()
                    .dividerBuilder()
                    .size(itemSpacing)
                    .asSpace()
                    .build()
                rvTicket.removeItemDecoration(spaceDecoration)
                rvTicket.addItemDecoration(spaceDecoration)
                rvTicket.configure()
            }
        }

        binding!!.actionButton.setOnClickListener {
            ticketViewModel.reloadBookings(0L)
        }

        binding!!.stateLayout.retryButton.setOnClickListener {
            ticketViewModel.reloadBookings(0L)
        }

        val bookings = ticketViewModel.bookings
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return; the StateFlow then gives the
            // latest list again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                bookings.collect { bookingList ->
                    summaryAdapter?.submitList(bookingList)
                }
            }
        }

        val mainEvents = mainEventViewModel.navigateToStoryListEvent
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Navigating to the story list also reloads bookings.
                mainEvents.collect {
                    ticketViewModel.reloadBookings(0L)
                }
            }
        }
    }

    private fun whenUserTapOnTicketBookingSummaryCard(summary: TicketBookingSummary) {
    }
}
