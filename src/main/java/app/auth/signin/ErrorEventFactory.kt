/*
 * Turns a ShowAuthError action into an OnErrorEvent; any other action fails the cast when invoked.
 */
package app.auth.signin

class ErrorEventFactory(private val action: SignInAction) : () -> OnErrorEvent {

    override fun invoke(): OnErrorEvent {
        val error = action as ShowAuthError
        return OnErrorEvent(error.operation, error.type)
    }
}
