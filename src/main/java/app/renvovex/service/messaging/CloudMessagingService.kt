/*
 * A Firebase messaging service that, on its first onCreate, takes a coroutine scope and the auth
 * and user repositories from the app component reached through its Hilt service component manager.
 * Each refreshed token then starts TokenRefreshAction in that scope. The lateinit fields are set
 * only in onCreate, so onNewToken relies on onCreate having run first on the same instance.
 */
package app.renvovex.service.messaging

import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.UserRepository
import com.google.firebase.messaging.FirebaseMessagingService
import component.ComponentProvider
import dagger.hilt.android.internal.managers.ServiceComponentManager
import app.renvovex.di.CloudMessagingServiceInjector
import app.renvovex.di.ServiceComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CloudMessagingService : FirebaseMessagingService(), ComponentProvider {

    lateinit var coroutineScope: CoroutineScope

    lateinit var authRepository: AuthRepository

    internal lateinit var userRepository: UserRepository

    /**
     * Built lazily on the first generatedComponent call, which onCreate makes before reading any
     * field.
     */
    private val componentManager by lazy { ServiceComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onNewToken(token: String) {
        coroutineScope.launch(block = TokenRefreshAction(this))
    }

    private var injected = false
    override fun onCreate() {
        // The flag keeps a repeated onCreate on this instance from replacing the scope and
        // repositories already handed out.
        if (!injected) {
            injected = true
            val appComponent =
                (generatedComponent() as CloudMessagingServiceInjector as ServiceComponent).appComponent
            coroutineScope = appComponent.coroutineScopeProvider.get()
            authRepository = appComponent.authRepositoryProvider.get()
            userRepository = appComponent.userRepositoryProvider.get()
        }
        // The fields are filled before the base service's own onCreate runs.
        super.onCreate()
    }
}
