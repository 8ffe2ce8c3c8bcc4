/*
 * Shows a two-month calendar starting at the current month, with a list of date info items below
 * it, and shares SelectDateViewModel with the parent fragment. onAttach must set the locale before
 * onViewCreated, which uses it for the first day of the week. The view collects the selected date,
 * redrawing the calendar on each change. It also collects the date info state, which
 * SelectDateCallback case 1 turns into list content and a refreshed month range. DayViewBinder
 * binds the day cells, and taps on date info items go through SelectDateCallback case 0.
 */
package app.onboarding.ui

import app.ui.MultiTypeAdapter as DateInfoAdapter
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.renvovex.feature.onboardingv2.R
import app.renvovex.feature.onboardingv2.viewmodel.SelectDateViewModel
import app.ui2.BaseFragment
import calendar.MonthTitleBinder
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentSelectDateBinding
import androidx.core.content.ContextCompat
import com.fondesa.recyclerviewdivider.dividerBuilder
import extensions.lazyDimensionPixelSize as dimen
import java.time.YearMonth
import java.time.temporal.WeekFields
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class SelectDateFragment : BaseFragment<FragmentSelectDateBinding>() {

    /**
     * Scoped to the parent fragment, so screens nested under the same parent share one view model;
     * requireParentFragment throws if this fragment is not nested.
     */
    val viewModel by viewModels<SelectDateViewModel>(ownerProducer = { requireParentFragment() })

    /**
     * Set on attach from the context's configuration, so it is set before onViewCreated reads it for
     * the week start.
     */
    lateinit var locale: Locale

    /**
     * Item clicks go to SelectDateCallback case 0, which opens the item's link.
     */
    val placeholderAdapter = DateInfoAdapter(3, SelectDateCallback(0, this))

    /**
     * Loaded on first access with no locking, so they should be read on the main thread once the
     * fragment has a context.
     */
    val leadingIcon: Drawable by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getDrawable(requireContext(), R.drawable.common_ic_calendar)!! }
    val trailingIcon: Drawable by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getDrawable(requireContext(), R.drawable.common_ic_calendar_selected)!! }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the first locale of the configuration, which is the user's top preference.
        locale = context.resources.configuration.locales[0]
        injectFromActivity(requireActivity())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectDateBinding =
        FragmentSelectDateBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Case 3 applies the bottom inset to the root before the rest of the view is set up.
        SelectDateCallback(3, this).invoke(binding!!)

        binding!!.calendarView.apply {
            dayBinder = DayViewBinder(this@SelectDateFragment)
            monthHeaderBinder = MonthTitleBinder()

            val currentMonth = YearMonth.now()

            // The week start comes from the locale, for example Sunday for Locale.US and Monday
            // for Locale.GERMANY.
            setup(
                currentMonth,
                currentMonth.plusMonths(1),
                WeekFields.of(locale).firstDayOfWeek
            )

            scrollToMonth(currentMonth)

            val dividerBuilder = requireContext().dividerBuilder()
            dividerBuilder.asSpace().size(dimen(R.dimen.common_font_size_x_large, this@SelectDateFragment).value)
            val dividerDecoration = dividerBuilder.build()

            removeItemDecoration(dividerDecoration)
            addItemDecoration(dividerDecoration)
        }

        binding!!.rvDateInfo.apply {
            adapter = placeholderAdapter

            val dividerBuilder = requireContext().dividerBuilder()
            dividerBuilder.asSpace().size(dimen(R.dimen.content_medium_size, this@SelectDateFragment).value)
            val dividerDecoration = dividerBuilder.build()

            removeItemDecoration(dividerDecoration)
            addItemDecoration(dividerDecoration)
            // With item animations off, list updates redraw without change animations.
            itemAnimator = null
        }

        val scrollView = binding!!.scrollView
        // The scroll view is marked selected whenever it can still scroll up, meaning it is not at
        // the top.
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            scrollView.isSelected = scrollView.canScrollVertically(-1)
        })

        // Every selection change redraws the whole calendar, so both the old and the new selected
        // day update.
        collectWithLifecycle(viewModel.selectedDate, true) {
            binding!!.calendarView.notifyCalendarChanged()
        }
        // SelectDateCallback case 1 fills the list and refreshes the month range on success.
        collectFlowInFragment(viewModel.dateInfoState, SelectDateCallback(1, this))
    }
}
