package app.renvovex.feature.homev2.main

import androidx.lifecycle.ViewModel
import states.StateHelpers

/**
 * Holds three event flows that each start at null; each public property exposes the same mutable
 * object as its private field.
 */
class MainEventViewModel : ViewModel() {
    private val mutableFirstEvent = StateHelpers.mutableFlowOf<Any?>(null)
    val firstEvent = mutableFirstEvent

    private val mutableSecondEvent = StateHelpers.mutableFlowOf<Any?>(null)
    val secondEvent = mutableSecondEvent

    private val mutableThirdEvent = StateHelpers.mutableFlowOf<Any?>(null)
    val thirdEvent = mutableThirdEvent
}
