/*
 * Action that does nothing, used as the retry of the no-internet error prompt.
 */
package app.onboarding.ui

object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
