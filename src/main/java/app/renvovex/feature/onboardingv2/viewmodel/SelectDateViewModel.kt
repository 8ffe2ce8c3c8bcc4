package app.renvovex.feature.onboardingv2.viewmodel

import app.renvovex.core.data.repository.DestinationRepository
import app.ui2.BaseViewModel
import datesource.DateRepository
import java.time.LocalDate
import javax.inject.Inject
import kotlin.jvm.internal.k_2
import kotlinx.coroutines.flow.MutableStateFlow
import helpers.NavigationHelper

class SelectDateViewModel @Inject constructor(
    private val destinationRepository: DestinationRepository,
    private val dateRepository: DateRepository,
    private val navigator: NavigationHelper,
) : BaseViewModel() {

    private val _dateState: MutableStateFlow<DateView?> = MutableStateFlow(null)
    val dateStateFlow = _dateState

    private val eventFlow = k_2.s()
    val eventFlowShared = eventFlow

    var query = ""

    /**
     * Starts empty, so no date is disabled until this class replaces the list. Outside code can
     * only read it.
     */
    var disabledDates: List<LocalDate> = emptyList()
        private set

    /**
     * Null means no date has been chosen yet.
     */
    private var selectedDate: LocalDate? = null

    private val loadingState = MutableStateFlow(false)
    val loadingStateFlow = loadingState

}
