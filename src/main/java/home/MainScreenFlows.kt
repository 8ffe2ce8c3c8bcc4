package home

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.data.FlagStore
import app.flow2.ErrorState2
import app.home.event.AdventureUiStateIdle
import app.home.event.FabResource
import app.home.event.HighlightResource
import app.home.event.HomeContent
import app.home.event.HomeStateMapper
import app.renvovex.R
import app.renvovex.config.RemoteConfig
import app.renvovex.core.data.model.Adventure
import app.renvovex.core.data.model.RealtimeConfig
import app.renvovex.core.data.model.User
import app.renvovex.core.data.repository.AuthRepository
import app.renvovex.core.data.repository.SurveyRepository
import app.auth.InstallSecurityGuard
import app.renvovex.feature.homev2.main.MainViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import usecase.RealtimeConfigUseCase
import zenbera.ZenbeRaDefaults

/** The home screen's state before the first combined value: nothing loaded yet. */
object MainState {
    @JvmField
    val INITIAL: Any = AdventureUiStateIdle
}

/**
 * Gives the startup action its highlight: the ticket tab is highlighted once, until the tag of the
 * highlight is recorded as shown.
 */
class EventsProvider(
    val preferences: DataStore<Preferences>,
    val authRepository: AuthRepository,
    val surveyRepository: SurveyRepository,
) {
    /** Each stored-preferences change gives a new function that tells the highlight still due. */
    fun events(): Flow<() -> HighlightResource?> = preferences.data.map {
        {
            val resource = HighlightResource()
            if (FlagStore.hasFlag(resource.tag)) null else resource
        }
    }
}

/** The tab the home screen shows; it decides the floating action button. */
data class MainNavigation(val destinationId: Int)

/** The FAB of a tab: plan an adventure on the adventures tab, share a story on the story tab. */
class NavigationCombineTask(private val viewModel: MainViewModel) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(user: Any?, navigation: Any?): Any? {
        val tab = (navigation as MainNavigation?)?.destinationId ?: return null
        val fabResource = when (tab) {
            R.id.homepage -> FabResource(true, true, R.string.plan, R.drawable.ic_plus, 4)
            R.id.story -> if (user != null) ZenbeRaDefaults.DEFAULT_CONFIG else FabResource(false, false, 0, 0, 31)
            else -> FabResource(false, false, 0, 0, 31)
        }
        return navigation to fabResource
    }
}

/** Applies the tab's FAB and passes the navigation on. */
class NavigationEmitTask(private val viewModel: MainViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        val (navigation, fabResource) = (value as Pair<*, *>?) ?: return
        viewModel.setFabResource(fabResource as FabResource)
        viewModel.mutableNavigation.value = navigation
    }
}

/** Hands the resolved startup action, if any, to the screen's event sink. */
class SystemNavigationEventTask(private val viewModel: MainViewModel) : suspend (Any?) -> Unit {
    override suspend fun invoke(action: Any?) {
        // Only the first resolution may auto-open a running adventure.
        viewModel.isInitialLoad = false
        if (action != null) {
            viewModel.onEvent(action)
        }
    }
}

/**
 * The realtime configs of the user as the upgrade products: product id -> plan length in days
 * (config "in_app_product_ids_upgrade_unlimited").
 */
class UserConfigTransform(private val useCase: RealtimeConfigUseCase) : suspend (Any?) -> Map<String, Int> {
    override suspend fun invoke(state: Any?): Map<String, Int> {
        val configs = (state as? ErrorState2)?.data as? List<*> ?: return emptyMap()
        val config = configs.firstOrNull { (it as RealtimeConfig).id == useCase.upgradeProductsKey } as RealtimeConfig?
        val value = config?.value as? Map<*, *> ?: return emptyMap()
        return value.entries.mapNotNull { (key, days) -> (days as? Number)?.let { key.toString() to it.toInt() } }.toMap()
    }
}

/**
 * The home screen's content state from (FAB, highlight, prices, upgrade products, user): the
 * header is the signed-in user's name, and HomeStateMapper adds premium state and upgrade product.
 */
class CombineUiStateTask(private val viewModel: MainViewModel) : suspend (Array<Any?>) -> Any? {
    override suspend fun invoke(values: Array<Any?>): Any? {
        val fabResource = values[0] as FabResource
        val prices = values[2] as? Map<*, *> ?: emptyMap<Any, Any>()
        val productIds = values[3] as? Map<*, *> ?: emptyMap<Any, Any>()
        val user = values[4] as User?
        val firebaseUser = viewModel.authRepository.firebaseAuth.currentUser
        val content = HomeContent(fabResource, firebaseUser?.displayName.orEmpty(), user?.imageUrl.orEmpty())
        return HomeStateMapper(viewModel, null).invoke(content, prices, user, productIds, null)
    }
}

/**
 * An update is forced when the installed version code is below Remote Config's latestVersion and
 * the grace period (days after latestRelease, epoch millis) has passed; never while an adventure
 * runs.
 */
fun isForceUpdateRequired(useCase: InstallSecurityGuard, configState: Any?, adventuresState: Any?): Result<Boolean> {
    val config = (configState as? ErrorState2)?.data as? RemoteConfig ?: return Result.success(false)
    val adventures = (adventuresState as? ErrorState2)?.data as? List<*> ?: emptyList<Any>()
    val versionCode = useCase.appId.toLongOrNull() ?: return Result.success(false)
    if (versionCode >= config.latestVersion) return Result.success(false)
    if (adventures.any { (it as Adventure).status == "running" }) return Result.success(false)
    val graceEnd = config.latestRelease + config.updateGracePeriod * 24L * 60L * 60L * 1000L
    return Result.success(System.currentTimeMillis() >= graceEnd)
}
