package player

import android.content.Context
import android.os.Handler

import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.audio.AudioProcessor
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.android.exoplayer2.audio.MediaCodecAudioRenderer
import com.google.android.exoplayer2.audio.SilenceSkippingAudioProcessor
import com.google.android.exoplayer2.audio.SonicAudioProcessor
import com.google.android.exoplayer2.mediacodec.DefaultMediaCodecAdapterFactory
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.metadata.MetadataOutput
import com.google.android.exoplayer2.metadata.MetadataRenderer
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.text.TextRenderer
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener
import com.google.android.exoplayer2.video.spherical.CameraMotionRenderer

/**
 * Builds one renderer of each kind. The array keeps the add order: video, audio, text, metadata,
 * camera motion. (ExoPlayer's DefaultRenderersFactory with its defaults, which the copy had
 * inlined; the library's public constructors build the same objects.)
 */
class RendererFactory(val context: Context) {

  // The codec adapter factory in its default (0) asynchronous mode.
  val allocator: DefaultMediaCodecAdapterFactory = DefaultMediaCodecAdapterFactory()

  fun buildRenderers(
    eventHandler: Handler,
    videoRendererEventListener: VideoRendererEventListener,
    audioRendererEventListener: AudioRendererEventListener,
    textRendererOutput: TextOutput,
    metadataRendererOutput: MetadataOutput
  ): Array<Renderer> = buildList<Renderer> {
    // Joining time 5000 ms, no decoder fallback, 50 dropped frames per report: the factory's defaults.
    add(
      MediaCodecVideoRenderer(
        context, allocator, MediaCodecSelector.DEFAULT, 5000L, false, eventHandler, videoRendererEventListener, 50
      )
    )

    val audioSinkBuilder = DefaultAudioSink.Builder(context)
      .setEnableFloatOutput(false)
      .setEnableAudioTrackPlaybackParams(false)
      .setOffloadMode(0)
    // No custom processors: the chain only holds the trimming and sonic processors (a new
    // SonicAudioProcessor has pitch and rate 1, so the audio's speed and pitch stay unchanged).
    val audioProcessors = arrayOf<AudioProcessor>()
    val trimProcessor = SilenceSkippingAudioProcessor()
    val sampleRateConverter = SonicAudioProcessor()
    audioSinkBuilder.setAudioProcessorChain(
      DefaultAudioSink.DefaultAudioProcessorChain(audioProcessors, trimProcessor, sampleRateConverter)
    )

    add(
      MediaCodecAudioRenderer(
        context,
        allocator,
        MediaCodecSelector.DEFAULT,
        false,
        eventHandler,
        audioRendererEventListener,
        audioSinkBuilder.build()
      )
    )

    // Text and metadata renderers run on the event handler's looper.
    add(
      TextRenderer(
        textRendererOutput,
        eventHandler.looper
      )
    )

    add(
      MetadataRenderer(
        metadataRendererOutput,
        eventHandler.looper
      )
    )

    add(
      CameraMotionRenderer()
    )

  }.toTypedArray()
}
