/*
 * Accepts any single argument and does nothing, for callers needing a no-op.
 */
package app.flow

object UnitLambda : (Any?) -> Unit {
    override fun invoke(p1: Any?) {}
}
