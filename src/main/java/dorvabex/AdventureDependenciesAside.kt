// First-commit text of AdventureDependencies, left out of the build (excluded-sources.txt, README):
// a holder of twenty fields whose types (app.cache.NetworkCache, crash.CrashReporter,
// data.ClockSource, data.NetworkMonitor, popup.PopupMenuHolder, settings.Settings,
// FlagsFetchContinuation and the minified kotlin.jvm.internal.e_2) exist nowhere in the tree and in
// no served library. Nothing builds it: the compiled AdventureDependencies is the ticket booking
// form's rules, which the booking MainViewModel uses.
package dorvabex

import app.cache.NetworkCache
import compat.CompatHolder
import crash.CrashReporter
import data.ClockSource
import app.data.DataHolder
import app.data.DelayedTaskScheduler
import data.NetworkMonitor
import app.data.SessionHolder
import kotlin.jvm.internal.e_2
import helpers.NavigationHelper
import popup.PopupMenuHolder
import settings.Settings
import app.support.SharedHelpers

/**
 * Several types repeat, and the field names do not match their types. Arguments are positional and
 * can be swapped silently.
 */
abstract class AdventureDependenciesAside(
    val sessionStore: NavigationHelper,
    val cache: DelayedTaskScheduler,
    val apiClient: SharedHelpers,
    val clock: ClockSource,
    val network: NetworkMonitor,
    val dispatcher: SessionHolder,
    val analytics: NetworkCache,
    val eventChannel: CompatHolder,
    val crashReporter: CrashReporter,
    val navigator: PopupMenuHolder,
    val featureFlags: CompatHolder,
    val scope: e_2,
    val resources: DataHolder,
    val errorMapper: FlagsFetchContinuation,
    val idGenerator: e_2,
    val settings: Settings,
    val clockProvider: NavigationHelper,
    val configStore: SharedHelpers,
    val stateHolder: DataHolder,
    val repositoryFactory: NavigationHelper
)
