package app.renvovex.feature.onboardingv2.viewmodel

import app.onboarding.eventStateFlow
import app.renvovex.core.data.repository.DestinationRepository
import app.ui2.BaseViewModel
import datesource.DateRepository
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import helpers.NavigationHelper

class SelectDateViewModel @Inject constructor(
    private val destinationRepository: DestinationRepository,
    val dateRepository: DateRepository,
    private val navigator: NavigationHelper,
) : BaseViewModel() {

    private val _dateState: MutableStateFlow<LocalDate?> = MutableStateFlow(null)
    @JvmField
    val dateStateFlow = _dateState

    private val eventFlow = eventStateFlow()
    val eventFlowShared = eventFlow

    var query = ""

    /**
     * Starts empty, so no date is disabled until this class replaces the list (SelectedDatesUpdater).
     */
    @JvmField
    var disabledDates: List<LocalDate> = emptyList()

    /**
     * Null means no date has been chosen yet. The date before the last change is kept too.
     */
    var previousSelectedDate: LocalDate? = null

    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState

    // The chosen date, the destination's notices and the destinations under the names the date
    // screen and the step loader use.
    @JvmField
    val dateState = _dateState
    val selectedDate get() = _dateState
    val mutableSelectedDate get() = _dateState
    val dateInfoState get() = eventFlow
    val statusLoadState get() = eventFlow
    val repository: DestinationRepository get() = destinationRepository
}
