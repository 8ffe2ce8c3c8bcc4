// First-commit members of MapViewModel that can't compile, left out of the build
// (excluded-sources.txt): confirmDescentMode reads descentConfirmation as a mapstate.UiEvent and
// prompts through callbacks.ConfirmDescentCallback, tasks.CallbackInvoker and kb.G_2, which exist
// nowhere in the tree, and model.dispatchers.dataFlow() of the missing CoroutineDispatchers.
// Nothing in the build calls it.
package app.renvovex.feature.adventurev2.viewmodel

import app.renvovex.core.data.model.Checkpoint
import app.renvovex.core.data.model.Place
import app.renvovex.core.data.repository.FlowCombiner
import callbacks.ConfirmDescentCallback
import kb.G_2
import mapstate.UiEvent
import tasks.CallbackInvoker

abstract class MapViewModelAside {
    companion object {
        // Skips the prompt when the same checkpoint and place are already awaiting confirmation.
        @JvmStatic
        fun confirmDescentMode(model: MapViewModel, checkpoint: Checkpoint, place: Place) {
            // This assumes descentConfirmation holds a UiEvent whose content is either null or a
            // Checkpoint/Place pair. Any other shape throws a ClassCastException.
            val pending = (model.descentConfirmation.value as UiEvent<*>).content as Pair<*, *>?
            if (pending == null || checkpoint.id != (pending.first as Checkpoint).id
                || place.id != (pending.second as Place).id
            ) {
                // Only the place id is passed to the combiner. The checkpoint reaches the callback
                // directly.
                val id = place.id
                val callback = ConfirmDescentCallback(model, checkpoint, place, 1)
                val data = model.dispatchers.dataFlow()
                val combined = FlowCombiner(data, model, id, 1)
                // Every prompt uses the same "on_confirm_descent_mode" key.
                model.collectKeyed(G_2(combined), "on_confirm_descent_mode", CallbackInvoker(callback, null))
            }
        }
    }
}
