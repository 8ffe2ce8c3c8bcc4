/*
 * Builds the player's renderers in a fixed order: video, audio, text, metadata, then camera
 * motion, so index 0 of the returned array is always the video renderer and index 4 the camera
 * motion one. The factory creates one allocator object when it is constructed and passes that same
 * instance to both the video and audio renderers. For audio, a sink builder is given a processor
 * chain made of a silence-skipping processor followed by a sonic processor at rate and pitch 1,
 * unless the builder already holds a chain. Video and audio renderers get the event handler with
 * their listeners, while text and metadata renderers get the handler's looper.
 */
package player

import android.content.Context
import android.os.Handler

import audio.AudioFormat
import audio.AudioProcessor
import audio.AudioProcessorChain
import audio.AudioRenderer
import audio.AudioSink
import audio.SilenceSkippingAudioProcessor
import audio.SonicAudioProcessor
import camera.CameraMotionRenderer
import metadata.MetadataRenderer
import text.TextRenderer
import video.VideoRenderer

import java.nio.ByteBuffer

class RendererFactory(val context: Context) {

  val allocator: kotlin.jvm.internal.e_2

  init {
    val selector = kotlin.jvm.internal.e_2(0, 0, 0)
    selector.a = 0
    allocator = selector
  }

  fun buildRenderers(
    eventHandler: Handler,
    videoRendererEventListener: RendererEventListener,
    audioRendererEventListener: RendererEventListener,
    textRendererOutput: RendererEventListener,
    metadataRendererOutput: RendererEventListener
  ): Array<Renderer> = buildList<Renderer> {
    add(VideoRenderer(context, allocator, eventHandler, videoRendererEventListener))

    val audioSinkBuilder = androidx.activity.o_2(context)
    audioSinkBuilder.a = false
    audioSinkBuilder.b = false
    audioSinkBuilder.c = 0
    // The chain is built only while f is still null, so a value already stored there is kept.
    if (audioSinkBuilder.f == null) {
      // No custom processors: the chain only holds the trimming and sonic processors.
      val audioProcessors = arrayOf<AudioProcessor>()
      val trimProcessor = SilenceSkippingAudioProcessor()
      val sampleRateConverter = SonicAudioProcessor()
      // Rate and pitch start at 1f, and every format and buffer is reset to its empty value, so
      // the processor begins with nothing pending.
      sampleRateConverter.pitch = 1f
      sampleRateConverter.rate = 1f
      val notSet = AudioFormat.NOT_SET
      sampleRateConverter.pendingInputFormat = notSet
      sampleRateConverter.pendingOutputFormat = notSet
      sampleRateConverter.inputFormat = notSet
      sampleRateConverter.outputFormat = notSet
      val emptyBuffer: ByteBuffer = AudioProcessor.EMPTY_BUFFER
      sampleRateConverter.outputBuffer = emptyBuffer
      sampleRateConverter.shortBuffer = emptyBuffer.asShortBuffer()
      sampleRateConverter.buffer = emptyBuffer
      sampleRateConverter.pendingOutputBitMode = -1

      val audioProcessorChain = AudioProcessorChain()
      // The array holds the zero custom processors plus the two built-in ones. The arraycopy of
      // length 0 copies nothing, and the trimming processor sits before the sonic one.
      val chainProcessors = arrayOfNulls<AudioProcessor>(2)
      audioProcessorChain.audioProcessors = chainProcessors
      System.arraycopy(audioProcessors, 0, chainProcessors, 0, 0)
      audioProcessorChain.trimProcessor = trimProcessor
      audioProcessorChain.sampleRateConverter = sampleRateConverter
      chainProcessors[0] = trimProcessor
      chainProcessors[1] = sampleRateConverter
      audioSinkBuilder.f = audioProcessorChain
    }

    add(
      AudioRenderer(
        context,
        allocator,
        eventHandler,
        audioRendererEventListener,
        AudioSink(audioSinkBuilder)
      )
    )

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
