/*
 * Answers one yes/no question about a SelectionState, chosen by kind: 0 checks for non-blank text,
 * 1 for non-empty items, and any other value returns the enabled flag.
 */
package app.mapstyle

import app.selection.SelectionState

class ViewStateCondition(
    val state: SelectionState,
    val kind: Int
) : Function0<Boolean> {
    override fun invoke(): Boolean = when (kind) {
        0 -> state.text.isBlank().not()
        1 -> state.items.isEmpty().not()
        2 -> state.enabled
        else -> state.enabled
    }
}
