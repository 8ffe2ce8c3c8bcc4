// First-commit members of NavigationHelper that can't compile, left out of the build
// (excluded-sources.txt): the Ogg seeker, track-selection-factory, menu, message and DNS roles of
// the merged class (their interfaces home.HomeRepository, seeking.Seeker,
// trackselection.TrackSelectionFactory, menu.MenuCallback, messages.MessageHandler and
// dns.HostResolver exist nowhere), the card-elevation pair over cardview.* (package-private in
// CardView), the DataStore migration runner (storage.DataUpdater / MigrationUpdate), the
// navigation helpers that call NavBackStackEntry's private constructor or take
// navigation.ArgumentType, deleteEmojiAtSelection (androidx.emoji2.text.D_2, EmojiSpan's minified
// name) and bindArgs (sqlite.SqlStatement). Nothing in the build calls these members or uses
// NavigationHelper as one of those interfaces.
package helpers

import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.D_2
import sqlite.SqlStatement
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

/**
 * An abstract class that answers six callback interfaces, mostly with fixed results or empty
 * bodies and no state of its own. Its companion holds static helpers that take the object they
 * work on as a parameter.
 */
abstract class NavigationHelperAside : MenuCallback, HomeRepository, TrackSelectionFactory, Seeker, HostResolver, MessageHandler {

    override fun onDetached() {}

    /**
     * Each read builds a new unseekable seek map from the constant given, so callers get equal but
     * not identical instances.
     */
    override val timeline: SeekMap
        get() = UnseekableSeekMap(-9223372036854775807L)

    /**
     * Returns -1 for every input and never reads from it.
     */
    override fun read(input: ExtractorInput): Long {
        return -1
    }

    /**
     * Copies the card's elevation, compat-padding and corner-overlap settings into its background,
     * then sets the shadow padding. The background recomputes its bounds and redraws only when at
     * least one of the three values differs, so repeating a call with the same values costs no
     * redraw.
     */
    fun setCardElevation(delegate: DelayedTaskScheduler, elevation: Float) {
        val background = getCardBackground(delegate)
        val useCompatPadding = (delegate.cardView as RoundedCard).getUseCompatPadding()
        val preventCornerOverlap = delegate.getPreventCornerOverlap()
        if (elevation != background.elevation || background.useCompatPadding != useCompatPadding || background.preventCornerOverlap != preventCornerOverlap) {
            background.elevation = elevation
            background.useCompatPadding = useCompatPadding
            background.preventCornerOverlap = preventCornerOverlap
            background.updateBounds(null)
            background.invalidateSelf()
        }
        // Without compat padding the shadow takes no room, so all four paddings become zero and
        // the shadow sizes are never computed.
        if (!(delegate.cardView as RoundedCard).getUseCompatPadding()) {
            delegate.setShadowPadding(0, 0, 0, 0)
            return
        }
        val cardBackground = delegate.background as MaterialCardBackground
        val padding = cardBackground.elevation
        val radius = cardBackground.radius
        // Shadow sizes are rounded up to whole pixels, so 3.2 becomes 4. Left and right get the
        // horizontal size, and top and bottom get the vertical one.
        val horizontal = ceil(ShadowPadding.calculateHorizontal(padding, radius, delegate.getPreventCornerOverlap()).toDouble()).toInt()
        val vertical = ceil(ShadowPadding.calculateVertical(padding, radius, delegate.getPreventCornerOverlap()).toDouble()).toInt()
        delegate.setShadowPadding(horizontal, vertical, horizontal, vertical)
    }

    override fun createTrackSelections(
        rendererConfigurations: Array<TrackDefinition?>,
        bandwidthMeter: BandwidthMeter
    ): Array<TrackSelection?> {
        // The adaptation checkpoints are computed once for all configurations and looked up by
        // position, so entry i belongs to configuration i.
        val rendererCapabilities = AdaptiveTrackSelection.getAdaptationCheckpoints(rendererConfigurations)

        // The result has the same length as the input. A null configuration, or one with no
        // tracks, leaves a null slot at its index.
        val rendererTrackSelections = arrayOfNulls<TrackSelection>(rendererConfigurations.size)
        for (i in rendererConfigurations.indices) {
            val rendererConfiguration = rendererConfigurations[i]
            if (rendererConfiguration != null) {
                val tracks = rendererConfiguration.tracks
                if (tracks.size != 0) {
                    // A single track gets a fixed selection. Two or more tracks get an adaptive
                    // selection that uses the shared bandwidth meter and the checkpoint list at
                    // the same index.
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

    /**
     * Every item selection answers false.
     */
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
     * Returns all addresses the system resolver finds for the host. A NullPointerException from
     * the resolver is turned into an UnknownHostException naming the host, with the original
     * exception as its cause, so a caller only has to catch UnknownHostException.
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
            // The updater adds its clean-up actions to the list through the MigrationUpdate. If
            // update itself throws, the exception propagates and no clean-up runs.
            updater.update(MigrationUpdate(list, cleanUps, null))
            var failure: Throwable? = null
            // A failing clean-up doesn't stop the loop. If three fail, the first is thrown and the
            // other two travel with it as suppressed exceptions.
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
         * Every entry gets a fresh random UUID string as its id, so two entries built from the
         * same destination and bundle still differ. The last constructor argument is always null.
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
            // The test is by identity: only null or the very same placeSwapContinuation instance
            // passes. Any other type throws an error naming both type names and the raw value
            // data.
            if (foundType != null && foundType !== placeSwapContinuation) {
                throw XmlPullParserException(
                    "Type is " + typeName + " but found " + foundTypeName + ": " + value.data
                )
            }
            // A missing found type falls back to placeSwapContinuation.
            return (foundType ?: placeSwapContinuation)
        }

        @JvmStatic
        fun getCardBackground(delegate: DelayedTaskScheduler): MaterialCardBackground {
            // The cast throws ClassCastException when the background is of another type.
            return delegate.background as MaterialCardBackground
        }

        /**
         * Deletes around a collapsed cursor, widened to cover whole D_2 spans, as one batch edit.
         * It returns true only when it deleted something.
         */
        @JvmStatic
        fun deleteEmojiAtSelection(
            inputConnection: InputConnection?,
            editable: Editable?,
            deleteBeforeCursor: Int,
            deleteAfterCursor: Int,
            asciiCapable: Boolean
        ): Boolean {
            var end: Int
            var start: Int
            if (editable == null ||
                inputConnection == null ||
                deleteBeforeCursor < 0 ||
                deleteAfterCursor < 0
            ) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)
            // No selection, or a selection that spans text, returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // In this branch the counts are code points, and a surrogate pair counts as one. In
            // the other branch they are chars.
            if (asciiCapable) {
                // Step back over whole code points; an unpaired surrogate makes the range invalid.
                var before = Math.max(deleteBeforeCursor, 0)
                val length = editable.length
                start = -1
                if (selectionStart >= 0 && length >= selectionStart && before >= 0) {
                    var index = selectionStart
                    var waitingForHigh = false
                    while (true) {
                        // For example, with a surrogate pair at 2..3, the cursor at 4 and before =
                        // 1: index 3 is a low surrogate, so it waits; index 2 is its high
                        // surrogate, so before drops to 0 and start becomes 2.
                        if (before == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            // Reaching the text start clamps start to 0, unless it stopped
                            // mid-pair, in which case start stays -1.
                            if (!waitingForHigh) {
                                start = 0
                            }
                            break
                        }
                        val charAt = editable.get(index)
                        if (waitingForHigh) {
                            // A low surrogate without its high half leaves start at -1, so nothing
                            // is deleted.
                            if (!Character.isHighSurrogate(charAt)) {
                                break
                            }
                            before--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(charAt)) {
                            before--
                        } else if (Character.isHighSurrogate(charAt)) {
                            // A lone high surrogate met while stepping back also leaves start at
                            // -1.
                            break
                        } else {
                            waitingForHigh = true
                        }
                    }
                }
                // Step forward the same way over the text after the cursor.
                var after = Math.max(deleteAfterCursor, 0)
                val length2 = editable.length
                end = -1
                if (selectionEnd >= 0 && length2 >= selectionEnd && after >= 0) {
                    var index = selectionEnd
                    var waitingForLow = false
                    while (true) {
                        if (after == 0) {
                            end = index
                            break
                        }
                        // Reaching the text end clamps end to the length, unless a pair is still
                        // open.
                        if (index >= length2) {
                            if (!waitingForLow) {
                                end = length2
                            }
                            break
                        }
                        val charAt = editable.get(index)
                        if (waitingForLow) {
                            if (!Character.isLowSurrogate(charAt)) {
                                break
                            }
                            after--
                            index++
                            waitingForLow = false
                        } else if (!Character.isSurrogate(charAt)) {
                            after--
                            index++
                        } else if (Character.isLowSurrogate(charAt)) {
                            // A low surrogate right where a code point should begin leaves end at
                            // -1.
                            break
                        } else {
                            index++
                            waitingForLow = true
                        }
                    }
                }
            } else {
                // Char counts are clamped to the text: with the cursor at 3 and 5 chars before it,
                // start is 0.
                start = Math.max(selectionStart - deleteBeforeCursor, 0)
                end = Math.min(selectionEnd + deleteAfterCursor, editable.length)
            }
            // An invalid range on either side returns false without touching the text.
            if (start != -1 && end != -1) {
                val spans = editable.getSpans(start, end, D_2::class.java)
                // Without any D_2 span in the range, nothing is deleted.
                if (spans.isNullOrEmpty()) {
                    return false
                }
                // The range grows to take in every touching span whole. For example, a range of
                // 4..5 with a span at 2..6 becomes 2..6.
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                // Bounds are clamped again, because span positions may lie outside the text.
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                // The deletion sits inside a batch edit, so the input connection receives it as
                // one change.
                inputConnection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                inputConnection.endBatchEdit()
                return true
            }
            return false
        }

        /**
         * A null array binds nothing. Positions are 1-based, so args[0] binds at index 1. Float
         * binds as double; Int, Short and Byte bind as long; Boolean binds as 1 or 0. Any other
         * type throws IllegalArgumentException naming the value and its index.
         */
        @JvmStatic
        fun bindArgs(statement: SqlStatement, args: Array<Any?>?) {
            if (args == null) {
                return
            }
            for (i in args.indices) {
                val obj = args[i]
                val index = i + 1
                when (obj) {
                    null -> statement.bindNull(index)
                    is ByteArray -> statement.bindBlob(index, obj)
                    is Float -> statement.bindDouble(index, obj.toDouble())
                    is Double -> statement.bindDouble(index, obj as Double)
                    is Long -> statement.bindLong(index, obj as Long)
                    is Int -> statement.bindLong(index, obj.toLong())
                    is Short -> statement.bindLong(index, obj.toLong())
                    is Byte -> statement.bindLong(index, obj.toLong())
                    is String -> statement.bindString(index, obj as String)
                    is Boolean -> statement.bindLong(index, if (obj) 1 else 0)
                    else -> throw IllegalArgumentException(
                        "Cannot bind " + obj + " at index " + index + " Supported types: Null, ByteArray, Float, Double, Long, Int, Short, Byte, String"
                    )
                }
            }
        }
    }
}
