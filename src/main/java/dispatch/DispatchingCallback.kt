package dispatch

import android.view.MenuItem

import androidx.fragment.app.setFragmentResult
import androidx.viewpager2.widget.ViewPager2

import app.renvovex.feature.onboardingv2.model.DestinationSortOption
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment
import app.renvovex.feature.onboardingv2.view.fragment.SortDestinationDialog
import app.renvovex.feature.onboardingv2.viewmodel.MainViewModel

import com.google.android.material.chip.ChipGroup
import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener as CheckedChangeListener

import databinding.MainFragmentBinding
import databinding.ViewBindingHolder as OnboardingBinding

import kotlinx.coroutines.flow.update

import app.calendar.DestinationAction as OnboardingPage

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as LocalEventStore

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as MenuItemClickListener

/**
 * Single callback object that implements several listener interfaces; [type] selects
 * which behaviour a call performs on [payload].
 *
 * Compiled code builds kind 0 (sort chips), 7 (onboarding next-page menu item) and 12 (event-store
 * clean-up); the first-commit members for the other kinds are in DispatchingCallbackAside.kt.
 */
public class DispatchingCallback(@JvmField public val payload: Any?, @JvmField public val type: Int) :
    CriticalSection<Any?>, MenuItemClickListener, CheckedChangeListener {

    /**
     * Only the first checked id counts. That one chip id selects NAME; any other id, or an empty
     * selection, selects HEIGHT. The value is posted under "sort_option" with request key
     * "sort_destinations".
     */
    public override fun onCheckedChanged(chipGroup: ChipGroup, checkedIds: List<Int>) {
        val sortDestinationDialog: SortDestinationDialog = this.payload as SortDestinationDialog
        val checkedId: Int? = checkedIds.firstOrNull() as Int?
        sortDestinationDialog.setFragmentResult(
            "sort_destinations",
            androidx.core.os.bundleOf(
                Pair(
                    "sort_option",
                    if (checkedId == null || checkedId != 2131362020) {
                        DestinationSortOption.HEIGHT
                    } else {
                        DestinationSortOption.NAME
                    }
                )
            ),
        )
    }

    public override fun execute(): Any? {
        val store: LocalEventStore = this.payload as LocalEventStore
        // The cutoff is now minus the clean-up age. With time 1000000 and age 600000,
        // events before 400000 are removed; the returned Int comes from the transaction.
        // (SQLiteEventStore.cleanUp is this clean-up transaction.)
        return store.cleanUp()
    }

    public override fun onMenuItemClick(item: MenuItem): Boolean {
        val fragment: MainFragment = this.payload as MainFragment
        var handled = false
        if (item.itemId == 2131361863) {
            // binding!! throws if the view is not bound.
            val viewPager: ViewPager2 = (fragment.binding as OnboardingBinding).viewPager
            val adapter = viewPager.adapter
            if (adapter != null) {
                val count: Int = adapter.itemCount
                // On the last page nothing changes, but the item still counts as handled.
                if (viewPager.currentItem != count - 1) {
                    val model: MainViewModel = fragment.viewModel
                    // Reading the lateinit adapter fails early if the pager was never set up.
                    fragment.pagerAdapter
                    // Pager positions must match OnboardingPage ordinals, or the next
                    // index can run past values().
                    val page: OnboardingPage = OnboardingPage.values()[viewPager.currentItem + 1]
                    model.currentPage.update { page }
                }
            }
            handled = true
        }
        return handled
    }
}
