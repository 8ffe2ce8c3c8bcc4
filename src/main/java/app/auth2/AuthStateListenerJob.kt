package app.auth2

import com.google.firebase.auth.FirebaseAuth
import app.actions.DispatchLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AuthStateListenerJob(val auth: FirebaseAuth) {
    suspend operator fun invoke(scope: ProducerScope<FirebaseAuth>) {
        val listener = AuthStateForwarder(scope)
        // addAuthStateListener registers the listener and then tells it the current state, so the
        // first value arrives without waiting for a sign-in or sign-out.
        auth.addAuthStateListener(listener)

        // Suspends until the channel closes or the scope is cancelled, then runs DispatchLambda
        // with the same auth and listener.
        val unregister = DispatchLambda(1, auth, listener)
        scope.awaitClose { unregister() }
    }
}

/** Sends the auth instance into the producer on every sign-in or sign-out. */
class AuthStateForwarder(private val scope: ProducerScope<FirebaseAuth>) : FirebaseAuth.AuthStateListener {
    override fun onAuthStateChanged(auth: FirebaseAuth) {
        scope.trySend(auth)
    }
}
