// First-commit top-level members of CommonUtils.kt that can't compile, left out of the build
// (excluded-sources.local, README); nothing in the build calls or reads any of them:
// - primaryHandler/secondaryHandler/tertiaryHandler and setViewTag name shared.SharedHandler and
//   tree.ViewTreeOwner, classes that exist nowhere in the tree;
// - readEmojiMetadata is a copy of emoji2's MetadataListReader that writes the flatbuffer Table's
//   private fields (buffer, position, vtableStart, vtableSize) through emoji.EmojiMetadata;
// - newShutdownExecutor (Crashlytics' ExecutorUtils) uses threads.CountingThreadFactory and
//   shutdown.ShutdownHookTask, which exist nowhere in the tree;
// - createEmojiConfig (emoji2's DefaultEmojiCompatConfig) runs on the minified emoji2 classes
//   c_2/d_2/v_2/w_2 and signing.SignatureHelper/font.FontQuery/checks.Checks;
// - resolveToolbarColor reads toolbar.ColorState, which exists nowhere in the tree;
// - buildSettings (Navigation's navOptions { }) reads navigation.RouteOptionsBuilder's fields.
package app.renvovex.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.res.Resources
import android.os.Build
import android.util.Log
import android.view.View
import androidx.emoji2.text.c_2
import androidx.emoji2.text.d_2
import androidx.emoji2.text.v_2
import androidx.emoji2.text.w_2
import checks.Checks
import com.google.android.material.appbar.MaterialToolbar
import emoji.EmojiMetadata
import font.FontQuery
import java.io.IOException
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlin.jvm.Volatile
import navigation.RouteOptions
import navigation.RouteOptionsBuilder
import shared.SharedHandler
import shutdown.ShutdownHookTask
import signing.SignatureHelper
import threads.CountingThreadFactory
import toolbar.ColorState
import tree.ViewTreeOwner

@JvmField
@Volatile
var primaryHandler: SharedHandler? = null

@JvmField
@Volatile
var secondaryHandler: SharedHandler? = null

@JvmField
@Volatile
var tertiaryHandler: SharedHandler? = null

/**
 * Finds one table in a font held in the buffer by matching its tag in the table directory, then
 * finds an accepted entry inside that table and returns an EmojiMetadata pointing at that entry's
 * root; when either search finds nothing, IOException is thrown.
 */
@Throws(IOException::class)
fun readEmojiMetadata(buffer: MappedByteBuffer): EmojiMetadata {
    // A duplicate has its own position and byte order, so the moves and the later switch to
    // little-endian leave the caller's buffer where it was.
    val imageRef = buffer.duplicate()
    imageRef.order(ByteOrder.BIG_ENDIAN)
    imageRef.position(imageRef.position() + 4)
    // The 0xffff mask reads the count as unsigned, so 0xFFFF becomes 65535 rather than -1, and any
    // count above 100 is refused.
    val recordCount = imageRef.short.toInt() and 0xffff
    if (recordCount > 100) {
        throw IOException("Cannot read metadata.")
    }
    imageRef.position(imageRef.position() + 6)

    var position: Long = -1
    // Each directory record is 16 bytes: a 4-byte tag, 4 skipped bytes, a 4-byte offset read
    // unsigned, and 4 more skipped bytes. The loop stops at the first matching tag, and position
    // stays -1 when no record matches.
    for (i in 0 until recordCount) {
        val mapTag = imageRef.int
        imageRef.position(imageRef.position() + 4)
        val mapOffset = imageRef.int.toLong() and 0xffffffffL
        imageRef.position(imageRef.position() + 4)
        if (0x6D657461 == mapTag) {
            position = mapOffset
            break
        }
    }
    if (position != -1L) {
        // The current position cancels out, so this seeks to the table's absolute offset; for
        // example, at 60 with position 300 it gives 60 + (300 - 60) = 300.
        imageRef.position(imageRef.position() + (position - imageRef.position()).toInt())
        imageRef.position(imageRef.position() + 12)
        val listSize = imageRef.int.toLong() and 0xffffffffL
        // Each list entry is 12 bytes: a tag, an offset from the table start, and a third int that
        // is read only to move past it.
        for (l in 0 until listSize) {
            val emojiTag = imageRef.int
            val subRecordOffset = imageRef.int.toLong() and 0xffffffffL
            imageRef.int
            if (0x456D6A69 == emojiTag || 0x656D6A69 == emojiTag) {
                imageRef.position((position + subRecordOffset).toInt())
                val metadata = EmojiMetadata()
                // The root offset and the vtable fields are read little-endian. For example, at
                // 400 with an int of 8 the root is at 408, and if 6 is stored at 408 the vtable
                // starts at 402.
                imageRef.order(ByteOrder.LITTLE_ENDIAN)
                val offset = imageRef.getInt(imageRef.position())
                val position1 = imageRef.position() + offset
                metadata.buffer = imageRef
                metadata.position = position1
                val vtableOffset = position1 - imageRef.getInt(position1)
                metadata.vtableStart = vtableOffset
                metadata.vtableSize = metadata.buffer.getShort(vtableOffset)
                return metadata
            }
        }
    }
    // Reached when no directory tag matched, or when the list held neither accepted entry tag.
    throw IOException("Cannot read metadata.")
}

fun View.setViewTag(owner: ViewTreeOwner) {
    // Stores the owner under a fixed tag key and replaces any earlier value under that key; a
    // reader has to use the same key to find it.
    setTag(2131362816, owner)
}

/**
 * The pool has one thread and an unbounded queue, so tasks run in order and are rejected only
 * after shutdown, when DiscardPolicy drops them silently. The unconfigurable wrapper keeps callers
 * from casting back to resize the pool.
 */
fun String.newShutdownExecutor(): ExecutorService = Executors.unconfigurableExecutorService(
    ThreadPoolExecutor(
        1,
        1,
        0,
        TimeUnit.MILLISECONDS,
        LinkedBlockingQueue(),
        CountingThreadFactory(this, AtomicLong(1L)),
        ThreadPoolExecutor.DiscardPolicy()
    )
).also {
    // The JVM runs this hook thread at exit; it hands the receiver name, this executor and a
    // seconds unit to ShutdownHookTask.
    Runtime.getRuntime().addShutdownHook(
        Thread(
            ShutdownHookTask(this, it, TimeUnit.SECONDS),
            "Crashlytics Shutdown Hook for $this"
        )
    )
}

/**
 * Returns null when no system app provides the emoji font, or when that provider's package can't
 * be looked up.
 */
fun Context.createEmojiConfig(): w_2? {
    var request: FontQuery? = null
    // The helper that reads package signatures is chosen by API level: P and newer get one class,
    // older releases the other.
    val processor: SignatureHelper = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        d_2()
    } else {
        c_2()
    }

    // Check whether there is a provider installed.
    val pm = packageManager
    Checks.checkNotNull(pm, "Package manager required to locate emoji font provider")

    val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
    val resolveInfos = pm.queryIntentContentProviders(intent, 0 /* flags */)
    var providerInfo: ProviderInfo? = null
    // The first provider from a system app wins; entries without providerInfo or applicationInfo
    // are skipped.
    for (resolveInfo in resolveInfos) {
        // Only providers that belong to a system app are used.
        val info = resolveInfo.providerInfo ?: continue
        val applicationInfo = info.applicationInfo ?: continue
        if ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) {
            // Found a system provider.
            providerInfo = info
            break
        }
    }
    if (providerInfo != null) {
        try {
            val authority = providerInfo.authority
            val packageName = providerInfo.packageName
            // Every signature's bytes go into one list, and that list is wrapped as the single
            // certificate set of the query.
            val signatureList = buildList {
                processor.getSignatures(pm, packageName).forEach {
                    add(it.toByteArray())
                }
            }

            request = FontQuery(
                /* providerAuthority = */ authority,
                /* providerPackage = */ packageName,
                /* query = */ "emojicompat-emoji-font",
                /* certificates = */ listOf( signatureList )
            )
        } catch ( ignore: PackageManager.NameNotFoundException ) {
            // A missing package is logged and the config falls back to null instead of failing.
            Log.wtf("emoji2.text.DefaultEmojiConfig", ignore)
            request = null
        }
    }
    return if (request != null) {
        w_2(v_2(this, request))
    } else null
}

fun MaterialToolbar.resolveToolbarColor(
    state: ColorState,
    theme: Resources.Theme
): Int? {

    return (state.resourceId?.let {
        // A set resourceId wins and is resolved against the given theme; otherwise inflatedColor
        // is returned, and it may itself be null.
        resources.getColor(it.toInt(), theme)
    }) ?: state.inflatedColor
}

fun buildSettings(
    block: RouteOptionsBuilder.() -> Unit
): RouteOptions {
    // The block runs on a fresh builder, and transitions are read only after it has run. The
    // fourth RouteOptions argument is always false, whatever the block sets.
    val builder = RouteOptionsBuilder()
    builder.block()
    val transitions = builder.transitions
    return RouteOptions(
        builder.singleTop,
        builder.restoreState,
        builder.popUpToId,
        false,
        builder.saveState,
        transitions.enter,
        transitions.exit,
        transitions.popEnter,
        transitions.popExit
    )
}
