package app.home.event

/** The home screen's state: idle until the first content arrives, then a HomeState. */
abstract class AdventureUiState

object AdventureUiStateIdle : AdventureUiState()

/** What the home screen shows of the user: the FAB of the current tab, the header and the avatar. */
data class HomeContent(
    val fabResource: FabResource,
    val header: CharSequence,
    val avatarUrl: String,
)

/**
 * The loaded home screen: its content, the store prices by product id, whether the premium menu
 * item shows (an active premium plan) and [title], the upgrade product id matching the user's plan
 * ("" when none).
 */
data class HomeState(
    val content: HomeContent,
    val prices: Map<*, *>,
    val menuVisible: Boolean,
    val title: String,
) : AdventureUiState() {
    val fabResource: FabResource get() = content.fabResource
    val header: CharSequence get() = content.header
    val avatarUrl: String get() = content.avatarUrl
}
