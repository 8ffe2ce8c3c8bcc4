package app.renvovex.core.data.repository

import android.content.res.Resources
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import app.renvovex.R
import app.renvovex.feature.adventurev2.viewmodel.MapViewModel
import loaders.PremiumStateLoader as MoreViewModel
import main.MainState as MoreUiState
import main.MainData as UserAreaState
import app.support.SharedHelpers as ProductCardMapper
import app.ui.state2.ToolbarUiState as ActionBarState
import app.ui.state2.FragmentUiState as ButtonState
import app.ui.state2.RecyclerViewUiState as ProductCardsState
import app.ui.state2.TextUiState as TitleState
import com.android.billingclient.api.ProductDetails
import app.ui.state.TextState

/**
 * Collector whose behaviour is picked by kind; the meaning of owner and state depends on that
 * kind, and each branch casts them to its own types.
 */
class RepositoryFlowCollector : FlowCollector<Any?> {

    val collector: Any?
    val state: Any?
    val owner: Any?
    val kind: Int

    /**
     * Kind 3 forwards a value only when its key differs from the previous one: owner is the pair
     * of the key selector and the equivalence test.
     */
    constructor(owner: Pair<(Any?) -> Any?, (Any?, Any?) -> Boolean>, state: Ref.ObjectRef<Any?>, collector: FlowCollector<Any?>) {
        this.kind = 3
        this.collector = collector
        this.state = state
        this.owner = owner
    }

    constructor(collector: FlowCollector<Any?>, owner: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.collector = collector
        this.state = state
        this.owner = owner
    }

    /** Kind 4 emits each value to downstream in the given context. */
    constructor(downstream: FlowCollector<Any?>, context: CoroutineContext) {
        this.kind = 4
        this.collector = context
        this.owner = null
        this.state = downstream
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                error("RepositoryFlowCollector kind 0 is left out of this build: ValueRepository (baseValue, handleFailure) and hb.A_2.d exist nowhere in the tree (README)")
            }
            1 -> {
                val downstream = collector as FlowCollector<Any?>
                val viewModel = owner as MapViewModel
                // A missing preference value falls back to an empty string, so it still compares
                // against expected. True is emitted whenever the text differs.
                val searchText = ((value as Preferences)[viewModel.preferenceKey] as String?) ?: ""
                val expected = state as String
                downstream.emit(searchText != expected)
            }
            2 -> {
                val downstream = collector as FlowCollector<Any?>
                val pair = value as Pair<*, *>
                val inputState = pair.first as Pair<*, *>
                val productList = pair.second as List<*>
                val id = inputState.first as String
                val userName = inputState.second as CharSequence
                val mapper = (owner as MoreViewModel).source
                // The new state is derived from the current value of the state flow, so fields not
                // passed to copyWith keep their current values.
                val currentState = (state as StateFlow<*>).value as MoreUiState
                val userAreaState = UserAreaState(userName, id)
                val buttonState = ButtonState(false)
                val welcomeText = (mapper.resources as Resources).getString(R.string.more_welcome_text, userName)
                val textState = TextState(null, welcomeText, 1)
                val titleState = TitleState(true, true, textState, 8)
                val actionBarState = ActionBarState.copy(currentState.toolbarUiState)
                @Suppress("UNCHECKED_CAST")
                val productStates = ProductCardMapper.toProductItems(productList as List<ProductDetails>)
                val newState = MoreUiState.copy(
                    currentState,
                    userAreaState,
                    buttonState,
                    actionBarState,
                    titleState,
                    ProductCardsState(productStates),
                    null,
                    null,
                    196,
                )
                downstream.emit(newState)
            }
            3 -> {
                // Emits only when the selected key differs from the previous one.
                val distinct = owner as Pair<(Any?) -> Any?, (Any?, Any?) -> Boolean>
                val mapped = distinct.first.invoke(value)
                val slot = state as Ref.ObjectRef<Any?>
                val old = slot.element
                // The slot starts out holding the NO_VALUE marker, so the first value always
                // passes and is stored before any comparison happens.
                if (old === NO_VALUE || !distinct.second.invoke(old, mapped)) {
                    slot.element = mapped
                    (collector as FlowCollector<Any?>).emit(value)
                }
            }
            else -> {
                // Kind 4 emits in the collector's context.
                withContext(collector as CoroutineContext) { (state as FlowCollector<Any?>).emit(value) }
            }
        }
    }

    companion object {
        /** The initial slot value of kind 3, before any value has been seen. */
        @JvmField
        val NO_VALUE = Any()
    }
}
