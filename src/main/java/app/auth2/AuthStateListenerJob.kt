/*
 * Ties an AuthStateForwarder built on the producer scope to auth: it is added to auth.d, a
 * ListenerNotifyTask for it is handed to auth.s, and the call suspends until the scope closes,
 * when DispatchLambda runs.
 */
package app.auth2

import com.google.firebase.auth.FirebaseAuth
import app.actions.DispatchLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import notify.ListenerNotifyTask

class AuthStateListenerJob(val auth: FirebaseAuth) {
    suspend operator fun invoke(scope: ProducerScope<FirebaseAuth>) {
        val listener = AuthStateForwarder(scope)
        auth.d.add(listener)
        auth.s.execute(
            ListenerNotifyTask(
                7,
                auth,
                listener
            )
        )

        scope.awaitClose(DispatchLambda(1, auth, listener))
    }
}
