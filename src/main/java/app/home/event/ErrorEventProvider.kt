/*
 * Turns a ShowErrorDialog effect into OnError directions; any other HomeEffect makes the cast
 * throw.
 */
package app.home.event

class ErrorEventProvider(
    private val state: HomeEffect
) : Function0<OnError> {
    override fun invoke(): OnError {
        val effect = state as ShowErrorDialog
        return OnError(operation = effect.operation, type = effect.type)
    }
}
