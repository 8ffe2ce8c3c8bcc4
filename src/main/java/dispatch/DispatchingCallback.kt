@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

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

import androidx.fragment.app.SpecialEffectsController as u0_2
import androidx.viewpager2.widget.ViewPager2

import app.mapstyle.AnnotationDetailFragment
import app.mapstyle.ConfirmDeleteCheckpointArgs as CheckpointDirections
import io.github.zenroria.lottie_dialog.SubmitClickListener
import io.github.zenroria.lottie_dialog.PasswordToggleClickListener
import app.mapstyle.AnnotationDetailLambda as InputDialogBuilder

import app.renvovex.feature.adventurev2.viewmodel.AnnotationDetailViewModel
import app.renvovex.feature.homev2.main.adventure.ZenbeRaFragment
import app.renvovex.feature.homev2.main.marketplace.ProductListFragment
import app.renvovex.feature.homev2.main.story.StoryListFragment
import app.renvovex.feature.onboardingv2.model.DestinationSortOption
import app.renvovex.feature.onboardingv2.view.fragment.MainFragment
import app.renvovex.feature.onboardingv2.view.fragment.SortDestinationDialog
import app.renvovex.feature.onboardingv2.viewmodel.MainViewModel

import com.google.android.datatransport.cct.CctTransportBackend
import com.google.android.datatransport.cct.CctTransportBackend.HttpRequest
import com.google.android.datatransport.cct.CctTransportBackend.HttpResponse

import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener as CheckedChangeListener

import io.github.zenroria.lottie_dialog.ClearTextClickListener as EditTextClickListener

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo as CodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil as CodecUtil

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.chip.ChipGroup

import com.google.android.datatransport.runtime.logging.Logging as Utils

import io.github.zenroria.lottie_dialog.CancelOptions as CancelBehavior
import io.github.zenroria.lottie_dialog.ShowOptions as DialogSetup
import io.github.zenroria.lottie_dialog.DialogTheme
import io.github.zenroria.lottie_dialog.DismissOptions as DismissComponent
import io.github.zenroria.lottie_dialog.InputSpec as InputComponent
import io.github.zenroria.lottie_dialog.InputListener
import io.github.zenroria.lottie_dialog.InputWatcher
import io.github.zenroria.lottie_dialog.InputWatcher as MaskedInputWatcher
import io.github.zenroria.lottie_dialog.TextConfig as TextComponent
import io.github.zenroria.lottie_dialog.CancelCallback as WindowSetup



import databinding.MainFragmentBinding

import io.github.zenroria.lottie_dialog.LottieInputDialogBuilder as DialogOptions

import com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher as DrmEventDispatcher

import com.google.firebase.encoders.EncodingException


import com.google.android.exoplayer2.extractor.FlacStreamMetadata as StreamMetadata
import com.google.android.exoplayer2.extractor.BinarySearchSeeker.SeekTimestampConverter as TimeConverter


import io.github.zenroria.lottie_dialog.MaskWatcher


import app.renvovex.util.createDialog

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

import kotlinx.coroutines.flow.update

import com.google.android.exoplayer2.DeviceInfo as DeviceDetails
import com.google.android.exoplayer2.MediaMetadata as MediaInfo
import com.google.android.exoplayer2.Player as PlayerComponentListener
import com.google.android.exoplayer2.Player.Listener as PlayerListener
import com.google.android.exoplayer2.Format as TrackFormat

import com.google.android.exoplayer2.metadata.Metadata as MetadataBundle

import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics

import app.map.model.AnnotationDetail as AdventureAnnotation
import app.map.model.CheckpointDetail as Checkpoint

import app.calendar.DestinationAction as OnboardingPage
import databinding.ViewBindingHolder as OnboardingBinding
import androidx.fragment.app.setFragmentResult

import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore as LocalEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.Metadata as MetadataEntry

import io.github.zenroria.lottie_dialog.DialogPresenter
import io.github.zenroria.lottie_dialog.DismissListener

import com.google.android.datatransport.cct.internal.LogResponse

import com.google.android.datatransport.runtime.retries.Function as RetryFunction

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener as RefreshListener

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection

import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup as CaptionGroup

import io.github.zenroria.lottie_dialog.DialogColors as ThemeColors

import com.google.android.datatransport.runtime.time.Clock

import androidx.appcompat.widget.Toolbar.OnMenuItemClickListener as MenuItemClickListener

import com.google.android.exoplayer2.trackselection.TrackSelectionParameters as TrackSettings

import com.google.android.datatransport.runtime.TransportContext

import com.google.android.exoplayer2.util.ListenerSet.Event as ListenerEvent
import com.google.android.exoplayer2.util.Util as MathUtils
import com.google.android.exoplayer2.util.Consumer as ValueConsumer

import app.onboarding.ui.SelectDestinationFragment as RefreshableListFragment

import com.google.android.exoplayer2.video.VideoSize as VideoDimensions

import viewext.ViewExtensions as Views

/**
 * Single callback object that implements several listener interfaces; [type] selects
 * which behaviour a call performs on [payload].
 */
public class DispatchingCallback(@JvmField public val payload: Any?, @JvmField public val type: Int) :
    Runnable, RefreshListener, CriticalSection<Any?>, MenuItemClickListener, CheckedChangeListener,
    RetryFunction<Any?, Any?, Throwable>, ListenerEvent<Any?>,
    ValueConsumer<Any?>, TimeConverter {

    public override fun accept(obj: Any) {
        val error: Exception = this.payload as Exception
        (obj as DrmEventDispatcher).drmSessionManagerError(error)
    }

    /**
     * Type 11 performs one gzip-compressed JSON POST and turns failures into status codes instead
     * of throwing; every other type folds a metadata cursor into the map held in payload.
     */
    public override fun apply(obj: Any?): Any? {
        when (this.type) {
            11 -> {
                val backend: CctTransportBackend = this.payload as CctTransportBackend
                val request: HttpRequest = obj as HttpRequest
                val url: URL? = request.url
                val tag: String = "TRuntime." + "CctTransportBackend"
                // Level 4 is Log.INFO; the check skips formatting when INFO logging is off for
                // this tag.
                if (Log.isLoggable(tag, 4)) {
                    Log.i(tag, String.format("Making request to: %s", url))
                }

                val httpURLConnection: HttpURLConnection = request.url.openConnection() as HttpURLConnection
                httpURLConnection.setConnectTimeout(30000)
                httpURLConnection.setReadTimeout(backend.readTimeout)
                httpURLConnection.setDoOutput(true)
                // Redirects are not followed here; 301, 302 and 307 are returned with the Location
                // URL so the caller decides whether to resend.
                httpURLConnection.setInstanceFollowRedirects(false)
                httpURLConnection.setRequestMethod("POST")
                httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"))
                // The body is written through GZIPOutputStream below, so this header must stay in
                // step with that.
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip")
                httpURLConnection.setRequestProperty("Content-Type", "application/json")
                httpURLConnection.setRequestProperty("Accept-Encoding", "gzip")

                val apiKey: String? = request.apiKey
                // The key header is only sent when the request carries a key.
                if (apiKey != null) {
                    httpURLConnection.setRequestProperty("X-Goog-Api-Key", apiKey)
                }

                // ConnectException and UnknownHostException are IOException subclasses, so their
                // catches must stay above the IOException catch or connection failures would be
                // reported as 400 instead of 500.
                try {
                    // The nested use blocks close the gzip stream first, which writes its trailer,
                    // and then the connection stream; the whole body is sent before
                    // getResponseCode is read.
                    httpURLConnection.getOutputStream().use { outputStream ->
                        GZIPOutputStream(outputStream).use { gzipStream ->
                            backend.dataEncoder.encode(request.requestBody, BufferedWriter(OutputStreamWriter(gzipStream)))
                        }
                    }
                } catch (e: ConnectException) {
                    Utils.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    // Error responses always carry zero wait millis and no redirect URL.
                    return HttpResponse(500, null, 0L)
                } catch (e: UnknownHostException) {
                    Utils.e("CctTransportBackend", "Couldn't open connection, returning with 500", e)
                    return HttpResponse(500, null, 0L)
                } catch (e: EncodingException) {
                    Utils.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpResponse(400, null, 0L)
                } catch (e: IOException) {
                    Utils.e("CctTransportBackend", "Couldn't encode request, returning with 400", e)
                    return HttpResponse(400, null, 0L)
                }

                // IOExceptions from here on are outside the try and propagate to the caller
                // instead of becoming a status code.
                val responseCode: Int = httpURLConnection.getResponseCode()
                val statusTag: String = "TRuntime." + "CctTransportBackend"
                if (Log.isLoggable(statusTag, 4)) {
                    Log.i(statusTag, String.format("Status Code: %d", responseCode))
                }

                Utils.d("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"))
                Utils.d("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"))

                // A redirect carries no wait time, so its response has zero millis.
                if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                    val headerField: String? = httpURLConnection.getHeaderField("Location")
                    return HttpResponse(responseCode, URL(headerField), 0L)
                }
                // Any other non-200 code, including other 2xx codes, returns without reading a
                // body.
                if (responseCode != 200) {
                    return HttpResponse(responseCode, null, 0L)
                }
                return httpURLConnection.getInputStream().use { inputStream ->
                    val responseStream = if ("gzip" == httpURLConnection.getHeaderField("Content-Encoding")) {
                        GZIPInputStream(inputStream)
                    } else inputStream

                    responseStream.use { stream ->
                        val nextRequestMillis: Long =
                            LogResponse.fromJson(BufferedReader(InputStreamReader(stream))).nextRequestWaitMillis
                        // The wait time parsed from the body is passed on so the caller can delay
                        // the next upload.
                        HttpResponse(responseCode, null, nextRequestMillis)
                    }
                }
            }

            else -> {
                // Cursor column 0 is the event id, and columns 1 and 2 become the entry's two
                // fields. Rows are grouped by event id into one HashSet per id. The result lives
                // in the payload map, so null is returned.
                @Suppress("UNCHECKED_CAST")
                val metadataIndex: MutableMap<Long, MutableSet<MetadataEntry>> =
                    this.payload as MutableMap<Long, MutableSet<MetadataEntry>>
                val cursor: Cursor = obj as Cursor
                // Starting before the first row, moveToNext visits every row; an empty cursor
                // leaves the map unchanged.
                while (cursor.moveToNext()) {
                    val eventId: Long = cursor.getLong(0)
                    var entries: MutableSet<MetadataEntry>? = metadataIndex[eventId]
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
     * Maps microseconds to a sample index clamped to [0, totalSamples - 1]. For example, at 44100
     * Hz, 500000 us gives 22050, and a time past the end gives the last sample. Multiplying before
     * dividing keeps precision; at 48000 Hz the product overflows only past about 1.9e14 us.
     */
    public override fun timeUsToTargetTime(timeUs: Long): Long {
        val metadata: StreamMetadata = this.payload as StreamMetadata
        return MathUtils.constrainValue(timeUs * metadata.sampleRate / 1000000L, 0L, metadata.totalSamples - 1L)
    }

    public override fun run() {
        (this.payload as u0_2).executePendingOperations()
    }

    /**
     * Returns 1 when the codec's MIME type equals the format's MIME type or its alternative, and
     * the codec reports the format supported with the false flag; otherwise it returns 0. A null
     * sample MIME type can match only through the alternative.
     */
    public fun matchesFilter(obj: Any?): Int {
        val format: TrackFormat = this.payload as TrackFormat
        val codecInfo: CodecInfo = obj as CodecInfo
        val mimeType: String? = format.sampleMimeType
        val codecMimeType: String = codecInfo.mimeType
        val mimeTypeMatches = codecMimeType == mimeType || codecMimeType == CodecUtil.getAlternativeCodecMimeType(format)
        return if (mimeTypeMatches && codecInfo.isCodecProfileAndLevelSupported(format, false)) 1 else 0
    }

    /**
     * Only the first checked id counts. That one chip id selects NAME; any other id, or an empty
     * selection, selects HEIGHT. The value is posted under "sort_option" with request key
     * "sort_destinations".
     */
    public override fun onCheckedChanged(chipGroup: ChipGroup, checkedIds: List<Int>) {
        val sortDestinationDialog: SortDestinationDialog = this.payload as SortDestinationDialog
        val checkedId: Int? = checkedIds.firstOrNull()
        sortDestinationDialog.setFragmentResult(
            "sort_destinations",
            androidx.core.os.bundleOf(
                Pair(
                    "sort_option",
                    if (checkedId == null || checkedId != 2131362020) {
                        DestinationSortOption.HEIGHT
                    } else {
                        DestinationSortOption.NAME
                    }
                )
            ),
        )
    }

    /**
     * Types 4 to 6 give refresh feedback on the fragment's view before reloading; type 4 passes
     * false to refresh. Other types reload with a lazily read integer widened to Long, and they
     * give no feedback.
     */
    public override fun onRefresh() {
        when (this.type) {
            4 -> {
                error("DispatchingCallback case 4 is left out of this build: feedback.RefreshFeedback exists nowhere in the tree (README)")
            }

            5 -> {
                error("DispatchingCallback case 5 is left out of this build: feedback.RefreshFeedback exists nowhere in the tree (README)")
            }

            6 -> {
                error("DispatchingCallback case 6 is left out of this build: feedback.RefreshFeedback exists nowhere in the tree (README)")
            }

            else -> {
                val listFragment4: RefreshableListFragment = this.payload as RefreshableListFragment
                listFragment4.viewModel.refresh((utils.CommonUtils.lazyInteger(2131427408, listFragment4).value as Number).toLong())
            }
        }
    }

    public override fun execute(): Any? {
        when (this.type) {
            12 -> {
                val store: LocalEventStore = this.payload as LocalEventStore
                // The cutoff is now minus the clean-up age. With time 1000000 and age 600000,
                // events before 400000 are removed; the returned Int comes from the transaction.
                // (SQLiteEventStore.cleanUp is this clean-up transaction.)
                return store.cleanUp()
            }

            13 -> {
                val store: ClientHealthMetricsStore = (this.payload as Uploader).clientHealthMetricsStore
                store.resetClientMetrics()
                return null
            }

            14 -> {
                val store: LocalEventStore = this.payload as LocalEventStore
                // The dropped-event counters are read inside one explicit transaction
                // (SQLiteEventStore.loadClientMetrics).
                val metrics: ClientMetrics? = store.loadClientMetrics()
                return metrics
            }

            else -> {
                // Each transport context returned by the transaction is scheduled once with 1 and
                // false; an empty result schedules nothing.
                val initializer: WorkInitializer = this.payload as WorkInitializer
                val store: LocalEventStore = initializer.store as LocalEventStore
                val contexts: Iterable<TransportContext> = store.loadActiveContexts()
                for (context in contexts) {
                    (initializer.scheduler as WorkScheduler).schedule(context, 1, false)
                }
                return null
            }
        }
    }

    /**
     * Each type forwards payload to one PlayerListener callback, with null passed through as is.
     * Type 23 reads the player's media info when the event fires, not when this object was built.
     * Unlisted types fall through to video dimensions.
     */
    public override fun invoke(obj: Any) {
        when (this.type) {
            19 -> {
                val mediaInfo: MediaInfo = this.payload as MediaInfo
                (obj as PlayerListener).onMediaMetadataChanged(mediaInfo)
            }

            20 -> {
                val trackSettings: TrackSettings = this.payload as TrackSettings
                (obj as PlayerListener).onTrackSelectionParametersChanged(trackSettings)
            }

            21 -> {
                @Suppress("UNCHECKED_CAST")
                val captions: List<Cue> = this.payload as List<Cue>
                (obj as PlayerListener).onCues(captions)
            }

            22 -> {
                val captionGroup: CaptionGroup = this.payload as CaptionGroup
                (obj as PlayerListener).onCues(captionGroup)
            }

            23 -> {
                val componentListener: PlayerComponentListener = this.payload as PlayerComponentListener
                (obj as PlayerListener).onMediaMetadataChanged(componentListener.mediaMetadata)
            }

            24 -> {
                val metadataBundle: MetadataBundle = this.payload as MetadataBundle
                (obj as PlayerListener).onMetadata(metadataBundle)
            }

            25 -> {
                val deviceDetails: DeviceDetails = this.payload as DeviceDetails
                (obj as PlayerListener).onDeviceInfoChanged(deviceDetails)
            }

            else -> {
                val videoDimensions: VideoDimensions = this.payload as VideoDimensions
                (obj as PlayerListener).onVideoSizeChanged(videoDimensions)
            }
        }
    }

    /**
     * Type 3 handles two menu items of the detail fragment and returns false for any other; the
     * remaining types handle the main fragment's next item.
     */
    public override fun onMenuItemClick(item: MenuItem): Boolean {
        when (this.type) {
            3 -> {
                val fragment: AnnotationDetailFragment = this.payload as AnnotationDetailFragment
                val itemId: Int = item.itemId
                if (itemId == 2131362106) {
                    // The defaults are set first and the builders run afterwards in array order,
                    // so a builder's values override the defaults before any view is bound.
                    val builders: Array<(DialogOptions) -> Any?> =
                        arrayOf(*emptyArray<(DialogOptions) -> Any?>(), InputDialogBuilder(fragment, 4))
                    val context: Context = fragment.requireContext()
                    val from: LayoutInflater = fragment.layoutInflater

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
                    options.type = 2
                    options.theme = DialogTheme.DAY_NIGHT
                    options.animation = null
                    options.title = title
                    options.message = null
                    options.input = input
                    options.cancelOptions = CancelBehavior()
                    options.showOptions = DialogSetup()
                    options.dismissOptions = DismissComponent(null)
                    options.cancelCallback = WindowSetup()
                    options.inputListener = inputListener
                    for (builder in builders) {
                        builder.invoke(options)
                    }

                    val created = createDialog(context, from, 2131558530, options.type, options.theme)
                    val dialog: Dialog = created.first as Dialog
                    val v: View = created.second as View
                    val bindingBackdropCard: FrameLayout = v.findViewById(2131362353)!!
                    val bindingBackdropImage: LottieAnimationView = v.findViewById(2131362357)!!
                    val bindingBackdropGradient: ImageView = v.findViewById(2131362358)!!
                    val bindingTitleIcon: ImageButton = v.findViewById(2131362347)!!
                    val bindingTitle: TextView = v.findViewById(2131362356)!!
                    val bindingSubTitle: TextView = v.findViewById(2131362355)!!
                    val bindingText: EditText = v.findViewById(2131362352)!!
                    val bindingPositiveBtn: ImageButton = v.findViewById(2131362346)!!
                    val bindingNegativeBtn: ImageButton = v.findViewById(2131362348)!!
                    val bindingNeutralBtn: ImageButton = v.findViewById(2131362349)!!

                    // Without a backdrop, every backdrop view is hidden.
                    val pane = options.animation
                    if (pane != null) {
                        pane.bind(bindingBackdropCard, bindingBackdropImage, bindingTitleIcon, dialog, options.type)
                    } else {
                        Views.gone(bindingBackdropImage)
                        Views.gone(bindingTitleIcon)
                        Views.gone(bindingBackdropGradient)
                        Views.gone(bindingTitleIcon)
                        Views.gone(bindingBackdropCard)
                    }

                    options.title.applyTo(bindingTitle)
                    val subtitlePane = options.message
                    if (subtitlePane != null) {
                        subtitlePane.applyTo(bindingSubTitle)
                    } else Views.gone(bindingSubTitle)

                    val inputPane = options.input
                    val listener = options.inputListener
                    val mask: String? = inputPane.mask
                    // With a mask, one MaskWatcher serves as both the text listener and the focus
                    // listener.
                    if (mask != null) {
                        val textInput = MaskedInputWatcher(inputPane, bindingPositiveBtn, bindingNegativeBtn, bindingNeutralBtn, bindingText)
                        val maskWatcher = MaskWatcher(mask, bindingText, textInput)
                        bindingText.addTextChangedListener(maskWatcher)
                        bindingText.setOnFocusChangeListener(maskWatcher)
                    } else bindingText.addTextChangedListener(InputWatcher(inputPane, bindingPositiveBtn, bindingNegativeBtn, bindingNeutralBtn, bindingText))

                    // Ordinals 0, 1 and 2 give text, number and phone input. Ordinal 3 is text
                    // with an all-caps filter, and ordinal 4 is a password that also shows the
                    // neutral button. Any other ordinal throws.
                    bindingText.setInputType(when (inputPane.type - 1) {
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
                            // The filter is appended, so filters already on the field are kept.
                            bindingText.setFilters(bindingText.getFilters() + InputFilter.AllCaps())

                            InputType.TYPE_CLASS_TEXT
                        }
                        4 -> {
                            Views.visible(bindingNeutralBtn)

                            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                        }
                        else -> throw NoWhenBranchMatchedException()
                    })
                    val prefilledText: String? = inputPane.text
                    if (prefilledText != null) {
                        bindingText.setText(prefilledText)
                        // The cursor is placed after the prefilled text.
                        bindingText.setSelection(prefilledText.length)
                    }

                    bindingPositiveBtn.setOnClickListener(EditTextClickListener(bindingText))
                    bindingNegativeBtn.setOnClickListener(SubmitClickListener(inputPane, listener, dialog))

                    if (inputPane.type == 5) {
                        bindingNeutralBtn.setOnClickListener(PasswordToggleClickListener(bindingText, inputPane, bindingNeutralBtn))
                    }

                    val behavior = options.cancelOptions
                    dialog.setCancelable(behavior.cancelable)
                    dialog.setCanceledOnTouchOutside(behavior.canceledOnTouchOutside)

                    options.showOptions.applyTo(dialog)

                    val window = dialog.getWindow()
                    if (window != null) {
                        // Hide the keyboard initially only when a non-default style shows a backdrop.
                        val stateMode: Int =
                            if (options.type != 1 && arrayOf<Any?>(pane, null).any { it != null }) 2 else 4
                        // 0x10 is SOFT_INPUT_ADJUST_RESIZE, combined with a hidden (2) or visible
                        // (4) keyboard state.
                        window.setSoftInputMode(stateMode or 0x10)
                    }

                    if (Build.VERSION.SDK_INT >= 29) {
                        bindingText.requestFocus()
                    }

                    val dismissal = options.dismissOptions
                    val arrayList: ArrayList<kotlinx.coroutines.Job> = ArrayList()
                    dialog.setOnDismissListener(DismissListener(arrayList, dismissal))

                    options.cancelCallback.applyTo(dialog)

                    // The window is read again after windowSetup.configure, so this navigation bar
                    // colour is applied after that setup.
                    val window2 = dialog.getWindow()
                    if (window2 != null) {
                        window2.setNavigationBarColor(ThemeColors.surface(v.getContext()))
                    }

                    DialogPresenter.show(fragment, dialog, "", options.dismissOptions.onDismiss, 0)
                } else {
                    if (itemId != 2131362068) {
                        return false
                    }
                    val annotationDetailViewModel: AnnotationDetailViewModel = fragment.viewModel
                    val checkpointId: String = annotationDetailViewModel.checkpointId.value as String
                    val annotation: AdventureAnnotation? = annotationDetailViewModel.annotation.value as AdventureAnnotation?
                    @Suppress("UNCHECKED_CAST")
                    val checkpoints: List<Checkpoint>? = annotation?.checkpointDetails as List<Checkpoint>?
                    // The first checkpoint with a matching id is used. If the annotation is not
                    // loaded or no checkpoint matches, nothing navigates, yet the click is still
                    // reported as handled.
                    val checkpoint: Checkpoint? = checkpoints?.firstOrNull { it.checkpointId == checkpointId }

                    if (checkpoint != null) {
                        val adventureId: String = fragment.viewModel.adventureId.value as String
                        val id: String = checkpoint.checkpointId
                        val order: Int = checkpoint.index
                        fragment.navigate(CheckpointDirections(order, adventureId, id))
                    }
                }
                return true
            }

            else -> {
                val fragment: MainFragment = this.payload as MainFragment
                var handled = false
                if (item.itemId == 2131361863) {
                    // binding!! throws if the view is not bound.
                    val viewPager: ViewPager2 = (fragment.binding as OnboardingBinding).viewPager
                    val adapter = viewPager.adapter
                    if (adapter != null) {
                        val count: Int = adapter.itemCount
                        // On the last page nothing changes, but the item still counts as handled.
                        if (viewPager.currentItem != count - 1) {
                            val model: MainViewModel = fragment.viewModel
                            // Reading the lateinit adapter fails early if the pager was never set up.
                            fragment.pagerAdapter
                            // Pager positions must match OnboardingPage ordinals, or the next
                            // index can run past values().
                            val page: OnboardingPage = OnboardingPage.values()[viewPager.currentItem + 1]
                            model.currentPage.update { page }
                        }
                    }
                    handled = true
                }
                return handled
            }
        }
    }
}
