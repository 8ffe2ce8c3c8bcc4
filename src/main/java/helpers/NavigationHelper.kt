@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package helpers

import android.animation.ValueAnimator
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.util.TypedValue
import android.view.inputmethod.InputConnection
import androidx.emoji2.text.EmojiSpan as D_2
import androidx.lifecycle.Lifecycle.State as s_2
import app.renvovex.feature.homev2.productfilterdialog.ProductFilterType
import com.google.android.exoplayer2.upstream.BandwidthMeter
import app.booking.ui.DestinationOption
import app.booking.ui.MainUiState
import androidx.cardview.widget.CardView as RoundedCard
import androidx.cardview.widget.CardViewDelegate
import com.google.android.exoplayer2.util.Clock
import com.google.common.collect.ImmutableList
import okhttp3.Dns as HostResolver
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.SeekMap
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.UUID
import androidx.core.os.bundleOf
import app.fragments.MapFragment2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter.Callback as MenuCallback
import com.google.android.exoplayer2.PlayerMessage.Target as MessageHandler
import androidx.navigation.NavType
import androidx.navigation.NavBackStackEntry as BackStackEntry
import androidx.navigation.NavDestination as Destination
import androidx.navigation.NavViewModelStoreProvider as ViewModelStoreProvider
import org.xmlpull.v1.XmlPullParserException
import productfilter.ProductFilterOptionFragment
import androidx.sqlite.db.SupportSQLiteProgram as SqlStatement
import androidx.datastore.core.DataMigration
import androidx.datastore.core.InitializerApi as DataUpdater
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.ExoTrackSelection.Definition as TrackDefinition
import com.google.android.exoplayer2.trackselection.ExoTrackSelection as TrackSelection
import app.ui.state.AutoCompleteUiState
import app.ui.state.ButtonUiState
import app.ui.state.CheckBoxUiState
import app.ui.state.InputLayoutUiState
import app.ui.state.InputUiState
import app.ui.state.ViewUiState

// The Ogg seeker members (read, timeline, onSeek, onDetached) and createTrackSelections implement no
// interface here: ExoPlayer's OggSeeker is package-private and its Factory takes four arguments.
class NavigationHelper() : MenuCallback, HostResolver, MessageHandler {

    constructor(values: IntArray, animator: ValueAnimator) : this()

    fun onDetached() {}

    /**
     * Reports a map that cannot seek, created with -9223372036854775807L.
     */
    val timeline: SeekMap
        get() = SeekMap.Unseekable(-9223372036854775807L)

    fun read(input: ExtractorInput): Long {
        return -1
    }

    fun onStopped() {
    }

    fun onVisibilityChanged(visible: Boolean) {}

    fun isActive(): Boolean {
        return false
    }

    fun onAttachedChanged(attached: Boolean) {}

    fun setCardElevation(delegate: CardViewDelegate, elevation: Float) {
        // CardView's maximum elevation setter reconfigures the background (padding = elevation,
        // compat padding, corner overlap), redraws it only when one of the three values changed,
        // and recomputes the shadow padding: none without compat padding, else the shadow insets
        // rounded up (2.3 becomes 3), horizontal to left and right, vertical to top and bottom.
        (delegate.cardView as RoundedCard).maxCardElevation = elevation
    }

    fun applySpans(spannable: Spannable): Boolean {
        return false
    }

    /**
     * The result lines up index for index with the input. A null configuration, or one with no
     * tracks, leaves a null slot.
     */
    fun createTrackSelections(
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
                        FixedTrackSelection(rendererConfiguration.group, tracks[0], rendererConfiguration.type)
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
                            rendererCapabilities.get(i) as ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>,
                            Clock.DEFAULT,
                        )
                    }
                }
            }
        }
        return rendererTrackSelections
    }

    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        return false
    }

    override fun onCloseMenu(menu: MenuBuilder, shouldBeVisible: Boolean) {
    }

    override fun handleMessage(what: Int, obj: Any?) {
    }

    fun onSeek(position: Long) {
    }

    /**
     * Throws NameNotFoundException when no package has this name. The returned array may be null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(
        packageManager: PackageManager,
        packageName: String
    ): Array<Signature>? {
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    /**
     * A NullPointerException from the lookup is rethrown as an UnknownHostException, with the
     * original as its cause. Callers therefore handle a single exception type.
     */
    override fun lookup(hostname: String): List<InetAddress> {
        try {
            return InetAddress.getAllByName(hostname).toList()
        } catch (nullPointerException: NullPointerException) {
            val unknownHostException = UnknownHostException("Broken system behaviour for dns lookup of ".plus(hostname))
            unknownHostException.initCause(nullPointerException)
            throw unknownHostException
        }
    }


    companion object {
        @JvmField
        var instance: NavigationHelper? = null

        // Runs the update, then every collected clean-up; the first failure is thrown with the rest suppressed.
        @JvmStatic
        suspend fun runAllSuspending(helper: NavigationHelper, list: List<Any>, updater: DataUpdater<Any?>) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // The clean-up list is filled during update. If update throws, no clean-up runs.
            // (DataStore's migration step: each migration that applies queues its clean-up.)
            val migrate: suspend (Any?) -> Any? = { startingData ->
                var data = startingData
                for (migration in list) {
                    @Suppress("UNCHECKED_CAST") migration as DataMigration<Any?>
                    if (migration.shouldMigrate(data)) {
                        cleanUps.add { migration.cleanUp() }
                        data = migration.migrate(data)
                    }
                }
                data
            }
            updater.updateData(migrate)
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
            BackStackEntry.create(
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
            foundType: NavType<*>?,
            placeSwapContinuation: NavType<*>,
            typeName: String,
            foundTypeName: String
        ): NavType<*> {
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
        fun newVelveLor(destinationId: String, adventureId: String = ""): MapFragment2 {
            return MapFragment2().apply {
                arguments = androidx.core.os.bundleOf(
                    "destinationId" to destinationId,
                    "adventureId" to adventureId,
                    "scaleBarGravity" to 80,
                    "showLoadingDialog" to true
                )
            }
        }

        @JvmStatic
        fun newProductFilterDialog(
            type: ProductFilterType,
            title: String?,
            list: List<Any?>?,
        ): ProductFilterOptionFragment {
            return ProductFilterOptionFragment().apply {
                arguments = bundleOf(
                    "type" to type,
                    "title" to title,
                    "options" to list,
                    "isSingleSelection" to true,
                    "isSelectionRequired" to false,
                )
            }
        }

        @JvmStatic
        fun getCardBackground(delegate: CardViewDelegate): android.graphics.drawable.Drawable {
            return delegate.cardBackground
        }

        /**
         * Deletes a collapsed selection's surrounding range only when it touches at least one D_2
         * span, widened to cover every such span in full. Returns false, with nothing deleted, for
         * null input, a negative count, no selection, a non-empty selection, an invalid range, or
         * no span in range.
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
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }
            // Here the counts are code points. For example, with "a" followed by one surrogate
            // pair and the cursor at 3, a before-count of 1 reaches index 1, so both chars of the
            // pair are covered.
            if (asciiCapable) {
                // Step back over whole code points; an unpaired surrogate makes the range invalid.
                var before = Math.max(deleteBeforeCursor, 0)
                val length = editable.length
                start = -1
                if (selectionStart >= 0 && length >= selectionStart && before >= 0) {
                    var index = selectionStart
                    var waitingForHigh = false
                    while (true) {
                        if (before == 0) {
                            start = index
                            break
                        }
                        index--
                        if (index < 0) {
                            if (!waitingForHigh) {
                                start = 0
                            }
                            break
                        }
                        val charAt = editable.get(index)
                        if (waitingForHigh) {
                            if (!Character.isHighSurrogate(charAt)) {
                                break
                            }
                            before--
                            waitingForHigh = false
                        } else if (!Character.isSurrogate(charAt)) {
                            before--
                        } else if (Character.isHighSurrogate(charAt)) {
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
                            break
                        } else {
                            index++
                            waitingForLow = true
                        }
                    }
                }
            } else {
                // Here the counts are chars, clamped to the text bounds.
                start = Math.max(selectionStart - deleteBeforeCursor, 0)
                end = Math.min(selectionEnd + deleteAfterCursor, editable.length)
            }
            // Either end at -1 means a broken surrogate pair was hit, and nothing is deleted.
            if (start != -1 && end != -1) {
                val spans = editable.getSpans(start, end, D_2::class.java)
                if (spans.isNullOrEmpty()) {
                    return false
                }
                for (span in spans) {
                    val spanStart = editable.getSpanStart(span)
                    val spanEnd = editable.getSpanEnd(span)
                    // The range grows so that no span is left cut in half.
                    start = Math.min(spanStart, start)
                    end = Math.max(spanEnd, end)
                }
                val deleteStart = Math.max(start, 0)
                val deleteEnd = Math.min(end, editable.length)
                // The batch edit makes the editor treat the deletion as one change.
                inputConnection.beginBatchEdit()
                editable.delete(deleteStart, deleteEnd)
                inputConnection.endBatchEdit()
                return true
            }
            return false
        }

        /**
         * True when other equals current, or equals the trimmed text inside one outer pair of
         * parentheses that wraps all of current. For example, "( a )" with "a" gives true.
         * "(a)(b)" gives false, because the first pair closes before the last char.
         */
        @JvmStatic
        fun isParenthesized(
            current: String,
            other: String?
        ): Boolean {
            if (current == other) {
                return true
            }

            if (current.isEmpty()) {
                return false
            }

            var i = 0
            var count = 0
            var depth = 0
            while (i < current.length) {
                val charAt = current[i]
                val next = count + 1
                // Because count tracks i, this only checks the first char, which must be '('.
                if (count == 0 && charAt != '(') {
                    return false
                }
                if (charAt == '(') {
                    depth++
                } else if (charAt == ')') {
                    depth--
                    if (depth == 0 && count != current.length - 1) {
                        return false
                    }
                }
                i++
                count = next
            }
            // Unbalanced input such as "((a)" is rejected here, before substring assumes a closing
            // char.
            if (depth != 0) {
                return false
            }

            val substring = current.substring(1, current.length - 1)
            return substring.trim() == other
        }

        @JvmStatic
        fun findSelectedOption(uiState: MainUiState): DestinationOption {
            // Throws NoSuchElementException when no option name matches the input text.
            // contentEquals compares characters, so different CharSequence types still match.
            return uiState.destinationOptions.first {
                it.destinationName.contentEquals(uiState.destinationInputState.text)
            }
        }

        @JvmStatic
        fun findOptionByText(
            text: CharSequence,
            destinationOptions: List<DestinationOption>
        ): DestinationOption {
            // Throws NoSuchElementException when text matches no option.
            return destinationOptions.first {
                it.destinationName.contentEquals(text)
            }
        }

        @JvmStatic
        fun createDefaultUiState(): MainUiState {
            // The initial screen shows only the loading view, with error, content, terms and
            // button progress hidden.
            return MainUiState(
                /* loadingIndicatorState = */ ViewUiState(true),
                /* errorViewState = */ ViewUiState(false),
                /* contentViewState = */ ViewUiState(false),
                /* destinationInputLayoutState = */ InputLayoutUiState(false, false, null, null, null),
                /* destinationInputState = */ AutoCompleteUiState(),
                /* dateInputLayoutUiState = */ InputLayoutUiState(false, false, null, null, null),
                /* dateInputUiState = */ InputUiState("", false),
                /* totalTicketInputLayoutState = */ InputLayoutUiState(false, false, null, null, null),
                /* totalTicketInputState = */ AutoCompleteUiState(),
                /* whatsAppInputLayoutState = */ InputLayoutUiState(false, false, null, null, null),
                /* whatsAppInputState = */ InputUiState("", false),
                /* tncViewState = */ ViewUiState(false),
                /* tncCheckBoxState = */ CheckBoxUiState(false, false, false),
                /* bookButtonState = */ ButtonUiState(false, false, "", null as Int?),
                /* progressBarState = */ ViewUiState(false),
                /* isBackButtonEnabled = */ true,
                /* userName = */ "",
                /* destinationOptions = */ emptyList(),
                /* termsAndConditions = */ emptyList(),
                null,
            )
        }

        @JvmStatic
        fun buildSelectionKey(state: MainUiState): String {
            // Prefix and text are joined with no separator.
            return "${state.whatsAppInputLayoutState.prefix ?: ""}${state.whatsAppInputState.text}"
        }

        /**
         * A null args array binds nothing. Any type not listed here throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun bindArgs(statement: SqlStatement, args: Array<Any?>?) {
            if (args == null) {
                return
            }
            for (i in args.indices) {
                val obj = args[i]
                // Statement parameters are numbered from 1.
                val index = i + 1
                when (obj) {
                    // Float, Int, Short and Byte are widened to the two numeric binds, and Boolean
                    // is stored as 1 or 0.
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
