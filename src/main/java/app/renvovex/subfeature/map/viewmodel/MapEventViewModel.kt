package app.renvovex.subfeature.map.viewmodel

import app.ui2.BaseViewModel
import extensions.eventLiveData

/**
 * Map events start out null. Most holders are private and exposed under a *Flow name, while
 * checkpointEvent and adventureEvent are exposed directly.
 */
class MapEventViewModel : BaseViewModel() {

    private val selectedPlaceEvent = eventLiveData<SelectedPlace?>(null)
    val selectedPlaceEventFlow = selectedPlaceEvent

    private val routeEvent = eventLiveData<Navigation?>(null)
    val routeEventFlow = routeEvent

    val checkpointEvent = eventLiveData<Checkpoint?>(null)

    val adventureEvent = eventLiveData<MapEventAdventure?>(null)

    private val businessEvent = eventLiveData<MapEventBusiness?>(null)
    val businessEventFlow = businessEvent

    private val mapEvent = eventLiveData<MapEvent?>(null)
    val mapEventFlow = mapEvent

    private val dismissEvent = eventLiveData<Unit?>(null)
    val dismissEventFlow = dismissEvent
}
