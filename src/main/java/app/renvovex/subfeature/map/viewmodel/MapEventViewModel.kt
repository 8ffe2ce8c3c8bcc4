package app.renvovex.subfeature.map.viewmodel

import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.Checkpoint
import app.ui2.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Map events start out null; a receiver handles a non-null value and sets it back to null
 * (FlowUtils.reset). Most holders are private and exposed under a *Flow name, while
 * checkpointEvent and adventureEvent are exposed directly.
 */
class MapEventViewModel : BaseViewModel() {

    // A tapped place: (place id, its checkpoint ids, the id of its custom data or "").
    private val selectedPlaceEvent = MutableStateFlow<Triple<String, List<String>, String>?>(null)
    val selectedPlaceEventFlow = selectedPlaceEvent

    // Leaving the map (the preview's back button).
    private val routeEvent = MutableStateFlow<Unit?>(null)
    val routeEventFlow = routeEvent

    val checkpointEvent = MutableStateFlow<Checkpoint?>(null)

    val adventureEvent = MutableStateFlow<Adventure?>(null)

    // The map token was refused.
    private val businessEvent = MutableStateFlow<Unit?>(null)
    val businessEventFlow = businessEvent

    val mapEvent = MutableStateFlow<Unit?>(null)
    val mapEventFlow = mapEvent

    private val dismissEvent = MutableStateFlow<Unit?>(null)
    val dismissEventFlow = dismissEvent

    /** The leave event under the name the back buttons trigger it by. */
    val backEvent get() = routeEvent
}
