package usecase

import app.renvovex.core.data.repository.AdventureRepository
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.RealtimeConfigRepository
import home.EventsProvider

/** The user's adventures for the home screen. */
class AdventuresUseCase(
    val authRepository: AuthRepository,
    val adventureRepository: AdventureRepository,
)

/** The home settings: the highlight events the startup action reads. */
class SettingsUseCase(
    val eventsProvider: EventsProvider,
)

/** The realtime configs of the signed-in user; [upgradeProductsKey] names the upgrade products. */
class RealtimeConfigUseCase(
    val authRepository: AuthRepository,
    val configRepository: RealtimeConfigRepository,
    val upgradeProductsKey: String = "in_app_product_ids_upgrade_unlimited",
)
