// First-commit members of NavigationHelper that can't compile, left out of the build
// (excluded-sources.txt): the Ogg seeker, track-selection-factory, menu, message and DNS
// roles of the merged class (their interfaces home.HomeRepository, seeking.Seeker,
// trackselection.TrackSelectionFactory, menu.MenuCallback, messages.MessageHandler and
// dns.HostResolver exist nowhere), the card-elevation pair over cardview.* (package-private in
// CardView), the DataStore migration runner (storage.DataUpdater / MigrationUpdate), and the
// navigation helpers that call NavBackStackEntry's private constructor or take
// navigation.ArgumentType. Nothing in the build calls these members or uses NavigationHelper as
// one of those interfaces.
package helpers

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import androidx.lifecycle.s_2
import bandwidth.BandwidthMeter
import cardview.MaterialCardBackground
import cardview.RoundedCard
import cardview.ShadowPadding
import clock.Clock
import collect.CheckpointList
import dns.HostResolver
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.UnseekableSeekMap
import home.HomeRepository
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.UUID
import kotlin.math.ceil
import menu.MenuBuilder
import menu.MenuCallback
import messages.MessageHandler
import navigation.ArgumentType
import navigation.BackStackEntry
import navigation.Destination
import navigation.PlaceSwapContinuation
import navigation.ViewModelStoreProvider
import org.xmlpull.v1.XmlPullParserException
import app.data.DelayedTaskScheduler
import seeking.Seeker
import storage.DataUpdater
import storage.MigrationUpdate
import trackselection.AdaptiveTrackSelection
import trackselection.FixedTrackSelection
import trackselection.TrackDefinition
import trackselection.TrackSelection
import trackselection.TrackSelectionFactory

abstract class NavigationHelperAside : MenuCallback, HomeRepository, TrackSelectionFactory, Seeker, HostResolver, MessageHandler {

    override fun onDetached() {}

    /**
     * Reports a map that cannot seek, created with -9223372036854775807L.
     */
    override val timeline: SeekMap
        get() = UnseekableSeekMap(-9223372036854775807L)

    override fun read(input: ExtractorInput): Long {
        return -1
    }

    fun setCardElevation(delegate: DelayedTaskScheduler, elevation: Float) {
        val background = getCardBackground(delegate)
        val useCompatPadding = (delegate.cardView as RoundedCard).getUseCompatPadding()
        val preventCornerOverlap = delegate.getPreventCornerOverlap()
        // The background is reconfigured and redrawn only when one of the three values changed, so
        // repeated calls are cheap.
        if (elevation != background.elevation || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.elevation = elevation
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            // Bounds are recomputed before the invalidate, so the redraw uses the new shadow
            // geometry.
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding, no inset is reserved for the shadow.
        if (!(delegate.cardView as RoundedCard).getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val cardBackground = delegate.background as MaterialCardBackground
        val padding = cardBackground.elevation
        val radius = cardBackground.radius
        // Rounded up so the inset never falls short of the shadow: 2.3 becomes 3. Horizontal goes
        // to left and right, vertical to top and bottom.
        val horizontal = ceil(ShadowPadding.calculateHorizontal(padding, radius, delegate.getPreventCornerOverlap()).toDouble()).toInt()
        val vertical = ceil(ShadowPadding.calculateVertical(padding, radius, delegate.getPreventCornerOverlap()).toDouble()).toInt()
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    /**
     * The result lines up index for index with the input. A null configuration, or one with no
     * tracks, leaves a null slot.
     */
    override fun createTrackSelections(
        rendererConfigurations: Array<TrackDefinition?>,
        bandwidthMeter: BandwidthMeter
    ): Array<TrackSelection?> {
        val rendererCapabilities = AdaptiveTrackSelection.getAdaptationCheckpoints(rendererConfigurations)

        val rendererTrackSelections = arrayOfNulls<TrackSelection>(rendererConfigurations.size)
        for (i in rendererConfigurations.indices) {
            val rendererConfiguration = rendererConfigurations[i]
            if (rendererConfiguration != null) {
                val tracks = rendererConfiguration.tracks
                if (tracks.size != 0) {
                    // A single track needs no adaptation, so it gets a fixed selection.
                    rendererTrackSelections[i] = if (tracks.size == 1) {
                        FixedTrackSelection(tracks[0], rendererConfiguration.type, rendererConfiguration.group)
                    } else {
                        AdaptiveTrackSelection(
                            rendererConfiguration.group,
                            tracks,
                            rendererConfiguration.type,
                            bandwidthMeter,
                            10000,
                            25000,
                            25000,
                            1279,
                            719,
                            0.7f,
                            0.75f,
                            rendererCapabilities.get(i) as CheckpointList,
                            Clock.DEFAULT,
                        )
                    }
                }
            }
        }
        return rendererTrackSelections
    }

    override fun onMenuItemSelected(menu: MenuBuilder): Boolean {
        return false
    }

    override fun onMenuChanged(menu: MenuBuilder, shouldBeVisible: Boolean) {
    }

    override fun onMessage(what: Int, obj: Any?) {
    }

    override fun onSeek(position: Long) {
    }

    /**
     * A NullPointerException from the lookup is rethrown as an UnknownHostException, with the
     * original as its cause. Callers therefore handle a single exception type.
     */
    override fun lookupHost(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (nullPointerException: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of ".plus(hostname))
            unknownHostException.initCause(nullPointerException)
            throw unknownHostException
        }
    }

    companion object {
        // Runs the update, then every collected clean-up; the first failure is thrown with the rest suppressed.
        @JvmStatic
        suspend fun runAllSuspending(helper: NavigationHelper, list: List<Any>, updater: DataUpdater) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // The clean-up list is filled during update. If update throws, no clean-up runs.
            updater.update(MigrationUpdate(list, cleanUps, null))
            var failure: Throwable? = null
            // Every clean-up runs, even after an earlier one has failed.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            if (failure != null) {
                throw failure
            }
        }

        /**
         * Each call gets a fresh random id, so two entries for the same destination stay distinct.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context,
            destination: Destination,
            bundle: Bundle?,
            hostLifecycleState: s_2,
            viewModelStoreProvider: ViewModelStoreProvider?
        ): BackStackEntry =
            BackStackEntry(
                context,
                destination,
                bundle,
                hostLifecycleState,
                viewModelStoreProvider,
                UUID.randomUUID().toString(),
                null,
            )

        @JvmStatic
        @Throws(XmlPullParserException::class)
        fun resolveType(
            value: TypedValue,
            foundType: ArgumentType?,
            placeSwapContinuation: PlaceSwapContinuation,
            typeName: String,
            foundTypeName: String
        ): ArgumentType {
            // Identity comparison: any type already found other than placeSwapContinuation is a
            // conflict and aborts parsing.
            if (foundType != null && foundType !== placeSwapContinuation) {
                throw XmlPullParserException(
                    "Type is " + typeName + " but found " + foundTypeName + ": " + value.data
                )
            }
            // With no type found yet, placeSwapContinuation is used.
            return (foundType ?: placeSwapContinuation)
        }

        @JvmStatic
        fun getCardBackground(delegate: DelayedTaskScheduler): MaterialCardBackground {
            return delegate.background as MaterialCardBackground
        }
    }
}
