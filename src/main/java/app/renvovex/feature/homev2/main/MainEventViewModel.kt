package app.renvovex.feature.homev2.main

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Holds three event flows that each start at null; each public property exposes the same mutable
 * object as its private field. A receiver handles a non-null value and sets it back to null.
 */
class MainEventViewModel : ViewModel() {
    // The FAB of the home screen was pressed.
    private val mutableFirstEvent = MutableStateFlow<Unit?>(null)
    val firstEvent = mutableFirstEvent

    // The current tab was selected again.
    private val mutableSecondEvent = MutableStateFlow<Unit?>(null)
    val secondEvent = mutableSecondEvent

    // The user's lists must be emptied (sign out, cache cleared).
    private val mutableThirdEvent = MutableStateFlow<Unit?>(null)
    val thirdEvent = mutableThirdEvent

    /** The names the tabs and the main fragment use for these events. */
    val openMenuEvent get() = firstEvent
    val adventureEvents get() = firstEvent
    val triggerFlow get() = secondEvent
    val marketplaceEvents get() = secondEvent
    val navigateToStoryListEvent get() = secondEvent
    val resetEvents get() = thirdEvent

    /** The product filter chosen in the filter dialog: (gender, category, brand). */
    val filterFlow = MutableStateFlow<Triple<String, String, String>?>(null)
}
