// First-commit cases of SuspendStateMachine left out of the build (excluded-sources.txt, README).
// Compiled code builds this collector only with case indexes 16 to 20, 22 and 23 (AdventureRepository,
// home MainViewModel). The cases below serve indexes nothing constructs, and they read members and
// classes that exist nowhere in the tree or in a served library (DataStore 1.1's Y.* states,
// StateWrapper.a, ErrorState2.b / ErrorState.b, util.CommonUtils, item.IdentifiedItem, Ja.p_2,
// androidx.fragment.app.w_2).
package collectors

import Y.S_2
import Y.U_2
import Y.d_2
import Y.e0_2
import Y.h0_2
import androidx.fragment.app.w_2
import app.flow.StateWrapper
import app.flow2.ErrorState
import app.flow2.ErrorState2
import app.flow2.MapState
import item.IdentifiedItem
import kotlinx.coroutines.flow.FlowCollector
import util.CommonUtils

abstract class SuspendStateMachineAside(@JvmField val delegate: FlowCollector<Any?>, @JvmField val caseIndex: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // U_2 rethrows its wrapped throwable and d_2 forwards its payload. S_2 and h0_2
                // are treated as states that must never reach this collector.
                when (val state = value as e0_2) {
                    is U_2 -> throw state.b
                    is d_2 -> delegate.emit(state.b)
                    is S_2, is h0_2 -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )

                    else -> throw w_2(12)
                }
            }

            3 -> {
                if ((value as StateWrapper).a is ErrorState2) {
                    delegate.emit(value)
                }
            }

            4 -> {
                // A wrapper holding anything but ErrorState2 throws here. Cases 3 and 5 filter
                // instead.
                delegate.emit((value as StateWrapper).a as ErrorState2)
            }

            5 -> {
                if ((value as StateWrapper).a is ErrorState2) {
                    delegate.emit(value)
                }
            }

            6 -> {
                delegate.emit((value as StateWrapper).a as ErrorState2)
            }

            8 -> {
                val mapState = value as MapState
                // Any MapState other than ErrorState2 throws ClassCastException here rather than
                // being skipped.
                delegate.emit((mapState as ErrorState2).b)
            }

            9 -> {
                val mapState = value as MapState
                delegate.emit((mapState as ErrorState2).b)
            }

            11 -> {
                // ErrorState2 becomes a successful Result and ErrorState becomes a failed one. Any
                // other state emits nothing.
                when (val mapState = value as MapState) {
                    is ErrorState2 -> Result.success<Any?>(mapState.b)
                    is ErrorState -> Result.failure<Any?>(mapState.b)
                    else -> null
                }?.let { result ->
                    delegate.emit(result)
                }
            }

            14 -> {
                val item = value as IdentifiedItem?
                delegate.emit(if (item != null) CommonUtils.toAdventure(item) else null)
            }

            21 -> {
                delegate.emit(Ja.p_2.x0(value as List<*>))
            }
        }
    }
}
