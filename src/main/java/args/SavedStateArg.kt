package args

import androidx.lifecycle.SavedStateHandle

/**
 * Reads one navigation argument of the adventure screens from the saved state; [index] names the
 * argument (see KEYS). The value is read when the lazy holding this is first used.
 */
class SavedStateArg(private val state: SavedStateHandle, private val index: Int) : () -> Any? {
    override fun invoke(): Any? = state.get<Any?>(KEYS[index])

    private companion object {
        // 0-3: the adventure activity's extras; 4-5: annotation detail; 6-7: delete checkpoint;
        // 8-9: pre-adventure survey.
        val KEYS = arrayOf(
            "adventureId", "destinationId", "peakId", "startRouteId",
            "adventure_id", "checkpoint_id",
            "checkpoint_id", "adventure_id",
            "adventure_id", "destination_id",
        )
    }
}
