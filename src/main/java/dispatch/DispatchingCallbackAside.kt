// First-commit members of DispatchingCallback left out of the build (excluded-sources.txt, README).
// Only three kinds of this hub are constructed by compiled code: 0 (sort chips), 7 (onboarding
// next-page menu item) and 12 (event-store clean-up); those stay in DispatchingCallback.kt. The
// members and cases below serve kinds nothing in the build constructs, and they name classes that
// exist nowhere in the tree or in a served library (cct.*, common.Utils, components.*,
// persistence.*, media.*, feedback.RefreshFeedback, EnumOrdinals, androidx.fragment.app.w_2, ...).
package dispatch

import android.app.Dialog
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.u0_2
import androidx.fragment.app.w_2

import app.mapstyle.AnnotationDetailFragment
import annotation.CheckpointDirections
import annotation.DialogClickListener
import annotation.InputDialogBuilder

import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel
import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment
import app.renvovex.feature.homev2.main.marketplace.ProductListFragment
import app.renvovex.feature.homev2.main.story.StoryListFragment

import cct.CctTransportBackend
import cct.HttpRequest
import cct.HttpResponse

import chips.CheckedChangeListener

import clicks.EditTextClickListener

import codec.CodecInfo
import codec.CodecUtil
import codec.ScoreProvider

import com.airbnb.lottie.LottieAnimationView

import common.Utils

import components.CancelBehavior
import components.DialogSetup
import components.DialogTheme
import components.DismissComponent
import components.InputComponent
import components.InputListener
import components.InputWatcher
import components.MaskedInputWatcher
import components.TextComponent
import components.WindowSetup

import core.Action

import cursors.CursorReader

import dialog.DialogOptions

import drm.DrmEventDispatcher

import encoders.EncodingException

import enums.EnumOrdinals

import extractor.StreamMetadata
import extractor.TimeConverter

import feedback.RefreshFeedback

import formatting.MaskWatcher

import functions.IndexedFunction
import functions.TransactionFunction

import inflation.DialogFactory

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import media.DeviceDetails
import media.MediaInfo
import media.PlayerComponentListener
import media.PlayerListener
import media.TrackFormat

import metadata.MetadataBundle

import metrics.ClientMetrics

import models.AdventureAnnotation
import models.Checkpoint

import persistence.CursorFunction
import persistence.LocalEventStore
import persistence.MetadataEntry
import persistence.StoreTransaction

import presentation.DialogPresenter
import presentation.DismissListener

import requests.LogResponse

import retries.RetryFunction

import scheduling.Uploader
import scheduling.WorkInitializer
import scheduling.WorkScheduler

import swipe.RefreshListener

import synchronization.CriticalSection

import text.CaptionGroup

import theming.ThemeColors

import toolbar.MenuItemClickListener

import trackselection.TrackSettings

import transport.TransportContext

import util.ListenerEvent
import util.MathUtils
import util.ValueConsumer

import app.onboarding.ui.RefreshableListFragment

import video.VideoDimensions

import views.Views

/**
 * Single callback object that implements several listener interfaces; [type] selects
 * which behaviour a call performs on [payload].
 */
abstract class DispatchingCallbackAside(@JvmField public val payload: Any?, @JvmField public val type: Int) :
    Action, RefreshListener, CriticalSection<Any?>, MenuItemClickListener, CheckedChangeListener,
    RetryFunction<Any?, Any?, Throwable>, CursorFunction<Any?, Any?>, ListenerEvent<Any?>,
    ValueConsumer<Any?>, TimeConverter, ScoreProvider<Any?> {

    /**
     * Ignores type, so every kind that reaches this method gets the same behaviour. The payload is
     * read as a nullable Exception and handed to the DrmEventDispatcher passed in as obj; any
     * other payload or argument type fails the cast with a ClassCastException.
     */
    public override fun accept(obj: Any?) {
        val error: Exception? = this.payload as Exception?
        (obj as DrmEventDispatcher).dispatchError(error)
    }

    /**
     * Kind 11 treats obj as an HTTP request and returns an HttpResponse. Every other kind treats
     * obj as a Cursor, fills the payload map in place and returns null.
     */
    public override fun apply(obj: Any?): Any? {
        when (this.type) {
            11 -> {
                // The backend supplies the read timeout and the encoder for the body; the request
                // supplies the URL, the optional API key and the body.
                val backend: CctTransportBackend = this.payload as CctTransportBackend
                val request: HttpRequest = obj as HttpRequest
                val url: URL? = request.url
                val tag: String = "TRuntime." + "CctTransportBackend"
                // Level 4 is Log.INFO, so the URL is logged only when that tag is enabled at INFO
                // or lower.
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }

                // openConnection is cast to HttpURLConnection, so the request URL must use http or
                // https; any other scheme fails the cast.
                val httpURLConnection: HttpURLConnection = request.url.openConnection() as HttpURLConnection
                // The connect timeout is fixed at 30000 ms (30 s), while the read timeout comes
                // from the backend.
                httpURLConnection.setConnectTimeout(30000)
                httpURLConnection.setReadTimeout(backend.readTimeout)
                // Turning off redirect following lets 301, 302 and 307 reach the status checks
                // below, which return them with the Location URL instead of following them here.
                httpURLConnection.setDoOutput(true)
                httpURLConnection.setInstanceFollowRedirects(false)
                httpURLConnection.setRequestMethod("POST")
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                // The body is sent as gzip-compressed JSON. Accept-Encoding lets the server
                // compress its reply, which is unwrapped further down when Content-Encoding says
                // gzip.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
                httpURLConnection.setRequestProperty("Content-Type", "application/json")
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")

                // The API key header is sent only when the request carries a key.
                val apiKey: String? = request.apiKey
                if (apiKey != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }

                // Failures while connecting or writing the body are turned into synthetic status
                // codes rather than thrown. ConnectException and UnknownHostException are
                // subclasses of IOException, so their clauses must come first; after it, they
                // would be reported as 400 instead of 500.
                try {
                    // The nested use blocks close the gzip stream before the status is read, which
                    // writes the gzip trailer; without that close the server gets a truncated
                    // body.
                    httpURLConnection.getOutputStream().use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipStream ->
                            backend.dataEncoder.encode(BufferedWriter(OutputStreamWriter(gzipStream)), request.requestBody)
                        }
                    }
                } catch (e: ConnectException) {
                    Utils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    // A connection or host failure is reported as status 500 with no redirect and
                    // a zero wait, the same shape the success path returns.
                    return HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Utils.logError("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Utils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    // An encoding failure, or any other I/O error while writing, is reported as
                    // status 400 with a zero wait.
                    return HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Utils.logError("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpResponse(400, null, 0L)
                }

                // getResponseCode blocks until the server answers. An IOException thrown here is
                // outside the try above, so it propagates out of apply.
                val responseCode: Int = httpURLConnection.getResponseCode()
                val statusTag: String = "TRuntime." + "CctTransportBackend"
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }

                // Utils.logDebug takes the header value first, then the tag, then the format
                // string.
                Utils.logDebug(httpURLConnection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s")
                Utils.logDebug(httpURLConnection.getHeaderField("Content-Encoding"), "CctTransportBackend", "Content-Encoding: %s")

                // A redirect returns its own status with the Location header as the new URL, so
                // the caller can repeat the request there.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val headerField: String? = httpURLConnection.getHeaderField("Location")
                    return HttpResponse(responseCode, URL(headerField), 0L)
                }
                // Any other status that is not 200, for example 404 or 503, returns at once with
                // no URL and a zero wait, and the body is not read.
                if (responseCode != 200) {
                    return HttpResponse(responseCode, null, 0L)
                }
                // Only a 200 reaches this point. The body is unwrapped with GZIPInputStream only
                // when Content-Encoding is exactly "gzip"; otherwise it is read as it comes.
                return httpURLConnection.getInputStream().use { inputStream ->
                    val responseStream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else inputStream

                    // The JSON reply is parsed only for nextRequestWaitMillis. A body giving a
                    // wait of 60000 yields HttpResponse(200, null, 60000).
                    responseStream.use { stream ->
                        val nextRequestMillis: Long =
                            LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                        HttpResponse(responseCode, null, nextRequestMillis)
                    }
                }
            }

            else -> {
                // The payload maps an event id to its set of metadata entries. It is changed in
                // place, and that change is the only result of this branch.
                @Suppress("UNCHECKED_CAST")
                val metadataIndex: MutableMap<Long, MutableSet<MetadataEntry>> =
                    this.payload as MutableMap<Long, MutableSet<MetadataEntry>>
                val cursor: Cursor = obj as Cursor
                // Columns are read by position: 0 is the event id, and 1 and 2 form a
                // MetadataEntry, so the query must select them in that order. For example, rows
                // (5,a,x), (5,b,y) and (7,a,z) leave two entries under 5 and one under 7.
                while (cursor.moveToNext()) {
                    val eventId: Long = cursor.getLong(0)
                    var entries: MutableSet<MetadataEntry>? = metadataIndex[eventId]
                    // A set is created only for an id not yet in the map. Ids already present get
                    // new rows added to their existing set, so calls on the same map add up rather
                    // than replace.
                    if (entries == null) {
                        entries = HashSet()
                        metadataIndex[eventId] = entries
                    }
                    entries.add(MetadataEntry(cursor.getString(1), cursor.getString(2)))
                }
                return null
            }
        }
    }

    /**
     * Converts a time in microseconds to a sample index: timeUs × sampleRate / 1,000,000, clamped
     * to 0 through totalSamples − 1. At 44100 Hz, 500000 µs gives 22050; with totalSamples of
     * 20000 it is clamped to 19999, and negative times give 0.
     */
    public override fun convert(timeUs: Long): Long {
        val metadata: StreamMetadata = this.payload as StreamMetadata
        return MathUtils.constrain(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    /**
     * Ignores type and only calls a() on the payload, which must be a u0_2.
     */
    public override fun run() {
        (this.payload as u0_2).a()
    }

    /**
     * Returns 1 when the codec suits the track format and 0 otherwise. The codec's MIME type must
     * equal either the format's sample MIME type or CodecUtil's alternative for the format, and
     * isFormatSupported must accept it with false as its second argument. A null sample MIME type
     * can match only through the alternative.
     */
    public override fun matchesFilter(obj: Any?): Int {
        val format: TrackFormat = this.payload as TrackFormat
        val codecInfo: CodecInfo = obj as CodecInfo
        val mimeType: String? = format.sampleMimeType
        val codecMimeType: String = codecInfo.mimeType
        val mimeTypeMatches = codecMimeType == mimeType || codecMimeType == CodecUtil.alternativeMimeType(format)
        return if (mimeTypeMatches && codecInfo.isFormatSupported(format, false)) 1 else 0
    }

    /**
     * Kinds 4, 5 and 6 pass the fragment's V() result to RefreshFeedback before asking the view
     * model to refresh. Every other kind refreshes the onboarding list with a numeric argument and
     * gives no feedback.
     */
    public override fun refreshList() {
        when (this.type) {
            4 -> {
                val listFragment: ZenbeRaFragment = this.payload as ZenbeRaFragment
                RefreshFeedback.onRefresh(listFragment.V())
                // This kind alone passes false to refresh; the product and story lists call
                // refresh with no arguments.
                listFragment.viewModel.refresh(false)
            }

            5 -> {
                val listFragment2: ProductListFragment = this.payload as ProductListFragment
                RefreshFeedback.onRefresh(listFragment2.V())
                listFragment2.viewModel.refresh()
            }

            6 -> {
                val listFragment3: StoryListFragment = this.payload as StoryListFragment
                RefreshFeedback.onRefresh(listFragment3.V())
                listFragment3.viewModel.refresh()
            }

            else -> {
                val listFragment4: RefreshableListFragment = this.payload as RefreshableListFragment
                // The integer that Utils.lazyInteger yields for this fragment is read through
                // Number and widened to Long, because this refresh takes a Long.
                listFragment4.viewModel.refresh((Utils.lazyInteger(2131427408, listFragment4).value as Number).toLong())
            }
        }
    }

    /**
     * Kind 13 runs a store transaction for the uploader's store, and kind 14 reads the
     * dropped-event counts into ClientMetrics. Every other kind reschedules work for the transport
     * contexts the store returns.
     */
    public override fun runDatabaseTask(): Any? {
        when (this.type) {
            13 -> {
                val store: LocalEventStore = (this.payload as Uploader).metricsStore as LocalEventStore
                // Only the side effect of the transaction is wanted; its result is dropped and
                // null is returned.
                store.inTransaction(StoreTransaction(store, 0))
                return null
            }

            14 -> {
                val store: LocalEventStore = this.payload as LocalEventStore
                // The selector and the map are created fresh on each call and handed to the
                // CursorReader, so no state carries over from one read to the next.
                val selector = IndexedFunction(7)
                val hashMap: HashMap<Any?, Any?> = HashMap()
                val writableDatabase = store.getDb()
                // The query runs inside a transaction. setTransactionSuccessful comes only after
                // the cursor has been read, so a failure while reading skips it, the finally block
                // ends the transaction unmarked, and the exception propagates.
                writableDatabase.beginTransaction()
                return try {
                    val metrics: ClientMetrics? = LocalEventStore.tryWithCursor(
                        writableDatabase.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        CursorReader(store, hashMap, selector, 4)
                    ) as ClientMetrics?
                    writableDatabase.setTransactionSuccessful()
                    // The metrics, possibly null, are returned from inside try; the finally block
                    // still ends the transaction before the value leaves the method.
                    metrics
                } finally {
                    writableDatabase.endTransaction()
                }
            }

            else -> {
                // The contexts are gathered inside a store transaction, and scheduling runs after
                // it returns, outside the transaction. Each context is scheduled with the
                // arguments 1 and false, and an empty result schedules nothing.
                val initializer: WorkInitializer = this.payload as WorkInitializer
                val store: LocalEventStore = initializer.store as LocalEventStore
                @Suppress("UNCHECKED_CAST")
                val contexts = store.inTransaction(TransactionFunction(6)) as Iterable<TransportContext>
                for (context in contexts) {
                    (initializer.scheduler as WorkScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Each kind forwards its payload to one PlayerListener callback, and most payloads may be
     * null. The else branch covers every kind except 19 to 25.
     */
    public override fun invoke(obj: Any?) {
        when (this.type) {
            19 -> {
                val mediaInfo: MediaInfo? = this.payload as MediaInfo?
                (obj as PlayerListener).onMediaInfoChanged(mediaInfo)
            }

            20 -> {
                val trackSettings: TrackSettings? = this.payload as TrackSettings?
                (obj as PlayerListener).onTrackSettingsChanged(trackSettings)
            }

            21 -> {
                @Suppress("UNCHECKED_CAST")
                val captions: List<Nothing>? = this.payload as List<Nothing>?
                (obj as PlayerListener).onCaptionsChanged(captions)
            }

            22 -> {
                val captionGroup: CaptionGroup? = this.payload as CaptionGroup?
                (obj as PlayerListener).onCaptionGroupChanged(captionGroup)
            }

            // Unlike kind 19, which sends the MediaInfo fixed when this callback was built, this
            // kind reads the player's media info at the moment of the call.
            23 -> {
                val componentListener: PlayerComponentListener = this.payload as PlayerComponentListener
                (obj as PlayerListener).onMediaInfoChanged(componentListener.player.mediaInfo)
            }

            24 -> {
                val metadataBundle: MetadataBundle? = this.payload as MetadataBundle?
                (obj as PlayerListener).onMetadataBundle(metadataBundle)
            }

            25 -> {
                val deviceDetails: DeviceDetails? = this.payload as DeviceDetails?
                (obj as PlayerListener).onDeviceDetailsChanged(deviceDetails)
            }

            else -> {
                val videoDimensions: VideoDimensions? = this.payload as VideoDimensions?
                (obj as PlayerListener).onVideoDimensionsChanged(videoDimensions)
            }
        }
    }

    /**
     * Only kind 3 handles menu clicks, and there only for two item ids. Any other id, and every
     * other kind, returns false so the click goes on to other handlers.
     */
    public override fun onMenuItemClick(item: MenuItem): Boolean {
        when (this.type) {
            3 -> {
                val fragment: AnnotationDetailFragment = this.payload as AnnotationDetailFragment
                val itemId: Int = item.itemId
                if (itemId == 2131362106) {
                    // The array holds only the InputDialogBuilder after an empty spread. Builders
                    // run after the defaults below are set, so whatever they set overrides those
                    // defaults.
                    val builders: Array<(DialogOptions) -> Unit> =
                        arrayOf(*emptyArray<(DialogOptions) -> Unit>(), InputDialogBuilder(fragment, 4))
                    val context: Context = fragment.V()
                    val from: LayoutInflater = fragment.layoutInflater

                    // Defaults before the builders run: style 2, DAY_NIGHT theme, no backdrop, no
                    // subtitle, input type 1 with no mask, text or hint, and an input listener
                    // whose submit and cancel callbacks are null.
                    val title = TextComponent()
                    val input = InputComponent()
                    input.type = 1
                    input.mask = null
                    input.text = null
                    input.hint = null
                    val inputListener = InputListener()
                    inputListener.onSubmit = null
                    inputListener.onCancel = null

                    val options = DialogOptions()
                    options.style = 2
                    options.theme = DialogTheme.DAY_NIGHT
                    options.backdrop = null
                    options.title = title
                    options.subtitle = null
                    options.input = input
                    options.behavior = CancelBehavior()
                    options.setup = DialogSetup()
                    options.dismissal = DismissComponent(null)
                    options.windowSetup = WindowSetup()
                    options.inputListener = inputListener
                    for (builder in builders) {
                        builder.invoke(options)
                    }

                    // DialogFactory.create returns a pair: first is the Dialog and second is the
                    // inflated root view, from which every field below is looked up by id.
                    val created = DialogFactory.create(context, from, 2131558530, options.style, options.theme)
                    val dialog: Dialog = created.first as Dialog
                    val v: View = created.second as View
                    val bindingBackdropCard: FrameLayout = v.findViewById(2131362353)
                    val bindingBackdropImage: LottieAnimationView = v.findViewById(2131362357)
                    val bindingBackdropGradient: ImageView = v.findViewById(2131362358)
                    val bindingTitleIcon: ImageButton = v.findViewById(2131362347)
                    val bindingTitle: TextView = v.findViewById(2131362356)
                    val bindingSubTitle: TextView = v.findViewById(2131362355)
                    val bindingText: EditText = v.findViewById(2131362352)
                    val bindingPositiveBtn: ImageButton = v.findViewById(2131362346)
                    val bindingNegativeBtn: ImageButton = v.findViewById(2131362348)
                    val bindingNeutralBtn: ImageButton = v.findViewById(2131362349)

                    // With a backdrop, the backdrop binds the card, image and title icon to the
                    // dialog using the style. Without one, the backdrop views are hidden.
                    val pane = options.backdrop
                    if (pane != null) {
                        pane.bind(bindingBackdropCard, bindingBackdropImage, bindingTitleIcon, dialog, options.style)
                    } else {
                        Views.gone(bindingBackdropImage)
                        Views.gone(bindingTitleIcon)
                        Views.gone(bindingBackdropGradient)
                        Views.gone(bindingTitleIcon)
                        Views.gone(bindingBackdropCard)
                    }

                    // The title is always applied; the subtitle view is hidden when no subtitle
                    // was set.
                    options.title.applyTo(bindingTitle)
                    val subtitlePane = options.subtitle
                    if (subtitlePane != null) {
                        subtitlePane.applyTo(bindingSubTitle)
                    } else Views.gone(bindingSubTitle)

                    val inputPane = options.input
                    val listener = options.inputListener
                    val mask: String? = inputPane.mask
                    // With a mask, a MaskWatcher wraps a MaskedInputWatcher and is registered both
                    // as the text watcher and the focus listener. Without a mask, a plain
                    // InputWatcher watches the text. Both watchers receive the same three buttons
                    // and the text field.
                    if (mask != null) {
                        val textInput = MaskedInputWatcher(inputPane, bindingPositiveBtn, bindingNegativeBtn, bindingNeutralBtn, bindingText)
                        val maskWatcher = MaskWatcher(mask, bindingText, textInput)
                        bindingText.addTextChangedListener(maskWatcher)
                        bindingText.setOnFocusChangeListener(maskWatcher)
                    } else bindingText.addTextChangedListener(InputWatcher(inputPane, bindingPositiveBtn, bindingNegativeBtn, bindingNeutralBtn, bindingText))

                    // The input type comes from the ordinal of inputPane.type: 0 is plain text, 1
                    // is number and 2 is phone. Ordinal 3 is text with AllCaps appended to the
                    // field's existing filters, so those filters stay. Ordinal 4 is password text
                    // and also shows the neutral button. Any other ordinal throws.
                    bindingText.setInputType(when (EnumOrdinals.ordinal(inputPane.type)) {
                        0 -> {
                            InputType.TYPE_CLASS_TEXT
                        }
                        1 -> {
                            InputType.TYPE_CLASS_NUMBER
                        }
                        2 -> {
                            InputType.TYPE_CLASS_PHONE
                        }
                        3 -> {
                            bindingText.setFilters(bindingText.getFilters() + InputFilter.AllCaps())

                            InputType.TYPE_CLASS_TEXT
                        }
                        4 -> {
                            Views.visible(bindingNeutralBtn)

                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        }
                        else -> throw w_2(12)
                    })
                    // Prefilled text puts the cursor after its last character, so typing continues
                    // at the end.
                    val prefilledText: String? = inputPane.text
                    if (prefilledText != null) {
                        bindingText.setText(prefilledText)
                        bindingText.setSelection(prefilledText.length)
                    }

                    bindingPositiveBtn.setOnClickListener(EditTextClickListener(bindingText, 8))
                    // The negative button gets the input, its listener and the dialog, so it can
                    // act on the dialog itself.
                    bindingNegativeBtn.setOnClickListener(DialogClickListener(inputPane, listener, dialog, 2))

                    if (inputPane.type == 5) {
                        bindingNeutralBtn.setOnClickListener(DialogClickListener(bindingText, inputPane, bindingNeutralBtn, 3))
                    }

                    val behavior = options.behavior
                    // Both the back-press cancel and the touch-outside cancel come from
                    // options.behavior, which the builders may have changed.
                    dialog.setCancelable(behavior.cancelable)
                    dialog.setCanceledOnTouchOutside(behavior.cancelOnTouchOutside)

                    options.setup.configure(dialog)

                    val window = dialog.getWindow()
                    if (window != null) {
                        // Hide the keyboard initially only when a non-default style shows a backdrop.
                        val stateMode: Int =
                            if (options.style != 1 && arrayOf<Any?>(pane, null).any { it != null }) 2 else 4
                        // The state mode is ORed with 0x10, SOFT_INPUT_ADJUST_RESIZE, so the
                        // window resizes for the keyboard in either state. The any() test amounts
                        // to pane != null; with style 1 or no backdrop the mode is 4,
                        // SOFT_INPUT_STATE_VISIBLE.
                        window.setSoftInputMode(stateMode or 0x10)
                    }

                    // Focus is requested only on API 29 and above; on older versions the field is
                    // not focused here.
                    if (Build.VERSION.SDK_INT >= 29) {
                        bindingText.requestFocus()
                    }

                    val dismissal = options.dismissal
                    val arrayList: ArrayList<Any?> = ArrayList()
                    // The dismiss listener gets a fresh, empty list and the dismissal component.
                    dialog.setOnDismissListener(DismissListener(1, arrayList, dismissal))

                    options.windowSetup.configure(dialog)

                    val window2 = dialog.getWindow()
                    if (window2 != null) {
                        // This runs after windowSetup.configure, so the navigation bar colour
                        // resolved from the theme replaces any colour that setup set.
                        window2.setNavigationBarColor(ThemeColors.resolve(4, v.getContext()))
                    }

                    // The dialog is shown through the presenter for this fragment, with an empty
                    // string and the tag from the dismissal component.
                    DialogPresenter.show(fragment, dialog, "", options.dismissal.tag, 0)
                } else {
                    if (itemId != 2131362068) {
                        return false
                    }
                    val viewModelLazy = fragment.viewModelLazy
                    val annotationDetailViewModel: AnnotationDetailViewModel = viewModelLazy.value as AnnotationDetailViewModel
                    val checkpointId: String = fragment.checkpointIdArgument.value as String
                    // If the annotation has not loaded, or no checkpoint has the id from the
                    // arguments, nothing navigates, but the click still counts as handled.
                    val annotation: AdventureAnnotation? = annotationDetailViewModel.annotation.value as AdventureAnnotation?
                    val checkpoints: List<Checkpoint>? = annotation?.checkpoints
                    // When several checkpoints share the id, the first one in list order wins.
                    val checkpoint: Checkpoint? = checkpoints?.firstOrNull { it.id == checkpointId }

                    if (checkpoint != null) {
                        val adventureId: String = (viewModelLazy.value as AnnotationDetailViewModel).adventureId.value as String
                        val id: String = checkpoint.id
                        val order: Int = checkpoint.order
                        // The directions carry the checkpoint's order, the adventure id from the
                        // view model and the checkpoint id.
                        fragment.navigate(CheckpointDirections(order, adventureId, id))
                    }
                }
                // Both handled ids return true, so the click is consumed even when no navigation
                // happened.
                return true
            }
        }
        // Reached by every kind other than 3.
        return false
    }
}
