// First-commit members of RepositoryFlowCollector that can't compile, left out of the build
// (excluded-sources.txt): emit kinds 0, 2, 3 and 4 and the two constructors that make kinds 3 and
// 4. Kind 0 builds a value with hb.A_2.d from a ValueRepository (baseValue, handleFailure; neither
// exists anywhere in the tree); kind 2 maps the "more" screen state through more.*, morestate.*,
// products.* and uistate.* classes that exist nowhere; kinds 3 and 4 are kotlinx's distinct and
// undispatched-context collectors over minified library names (kb.e_2, lb.G_2, Y9.G_2, mb.a_2).
// Only SwitchingFlow(..., 0) and SwitchingFlow(..., 2) reach kinds 0 and 2, and nothing in the
// build builds those; nothing calls the kind 3 and kind 4 constructors.
package app.renvovex.core.data.repository

import android.content.res.Resources
import app.renvovex.R
import more.MoreViewModel
import morestate.MoreUiState
import morestate.UserAreaState
import products.ProductCardMapper
import uistate.ActionBarState
import uistate.ButtonState
import uistate.ProductCardsState
import uistate.TitleState
import uitext.TextState

abstract class RepositoryFlowCollectorAside : kb.g_2 {

    val collector: Any?
    val state: Any?
    val owner: Any?
    val kind: Int

    constructor(owner: kb.e_2, state: kotlin.jvm.internal.D_2, collector: kb.g_2) {
        this.kind = 3
        this.collector = collector
        this.state = state
        this.owner = owner
    }

    constructor(downstream: kb.g_2, context: Ma.j_2) {
        this.kind = 4
        this.collector = context
        this.owner = mb.a_2.d(context)
        this.state = lb.G_2(downstream, null)
    }

    override fun e(value: Any?, continuation: Ma.e_2): Any? {
        when (kind) {
            0 -> {
                val downstream = collector as kb.g_2
                val pair = value as Ia.h_2
                val itemId = pair.a as String?
                val label = pair.b as String?
                val repository = owner as ValueRepository
                val result: Any? = try {
                    // A null itemId or label throws here and counts as a failed build, the same as
                    // an exception from the build itself.
                    hb.A_2.d(itemId!!, state as String, repository.baseValue, label!!)
                } catch (t: Throwable) {
                    n6.f_2.o(t)
                }
                // A failed build is reported to the repository and nothing is emitted.
                var built: Any? = null
                // A null from Ia.j_2.a marks success; anything else means result holds a failure.
                if (Ia.j_2.a(result) == null) {
                    built = result
                } else {
                    ValueRepository.handleFailure(repository)
                }
                if (built != null) {
                    return downstream.e(built, continuation)
                }
                return Ia.q_2.a
            }
            2 -> {
                val downstream = collector as kb.g_2
                val pair = value as Ia.h_2
                val inputState = pair.a as Ia.h_2
                val productList = pair.b as List<*>
                val id = inputState.a as String
                val userName = inputState.b as CharSequence
                val mapper = (owner as MoreViewModel).stateMapper
                // The new state is derived from the current value of the state flow, so fields not
                // passed to copyWith keep their current values.
                val currentState = (state as kb.v0_2).value as MoreUiState
                val userAreaState = UserAreaState(userName, id)
                val buttonState = ButtonState(false)
                val welcomeText = (mapper.resources as Resources).getString(R.string.more_welcome_text, userName)
                val textState = TextState(null, welcomeText, 1)
                val titleState = TitleState(true, true, textState, 8)
                val actionBarState = ActionBarState.from(currentState.actionBar)
                val productStates = ProductCardMapper.toCardStates(productList)
                val newState = MoreUiState.copyWith(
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
                return downstream.e(newState, continuation)
            }
            3 -> {
                // Emits only when the selected key differs from the previous one.
                val distinct = owner as kb.e_2
                val mapped = distinct.b.invoke(value)
                val slot = state as kotlin.jvm.internal.D_2
                val old = slot.a
                // The slot starts out holding the lb.c_2.b marker, so the first value always
                // passes and is stored before any comparison happens.
                if (old === lb.c_2.b || !(distinct.c.invoke(old, mapped) as Boolean)) {
                    slot.a = mapped
                    return (collector as kb.g_2).e(value, continuation)
                }
                return Ia.q_2.a
            }
            else -> {
                // Kind 4 forwards to Y9.G_2.C. Suspension is passed up unchanged; any other result
                // is replaced by Ia.q_2.a.
                val result = Y9.G_2.C(collector as Ma.j_2, value, owner, state as Ua.p_2, continuation)
                return if (result === Na.a_2.COROUTINE_SUSPENDED) result else Ia.q_2.a
            }
        }
    }
}
