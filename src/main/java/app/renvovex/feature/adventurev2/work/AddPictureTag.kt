/*
 * Stamps a photo in place as a background job: it decodes the image at the "uri" input, draws the
 * date, the "title" input, a place line and a scaled logo into the bottom-right and bottom-left
 * corners, then writes the result back as JPEG to the same uri. doWork drives the steps in order:
 * decode, drawTagOverlay, saveBitmap. Any exception along the way is turned into a retry, so the
 * whole job reruns from a fresh decode.
 */
package app.renvovex.feature.adventurev2.work

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.TextPaint
import androidx.core.net.toUri
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.renvovex.R
import java.time.LocalDateTime

class AddPictureTag(
    context: Context,
    params: WorkerParameters,
    private val contentResolver: ContentResolver
) :
    CoroutineWorker(context, params) {

    /**
     * Captured once when the worker is constructed, so the stamp shows construction time rather
     * than draw time.
     */
    private val dateText: String = LocalDateTime.now().toFormattedString("d MMM yyyy, HH:mm")

    private val logoBitmap: Bitmap by lazy {
        BitmapFactory.decodeResource(applicationContext.resources, R.drawable.logo_transparent)
    }

    override suspend fun doWork(): Result {
        val result = runCatching {
            val bitmap = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val source = ImageDecoder.createSource(contentResolver, imageUri)
                // A mutable result is requested here, but drawTagOverlay still copies, because the
                // older getBitmap path below makes no such request.
                ImageDecoder.decodeBitmap(source) { decoder, _, _ ->
                    decoder.isMutableRequired = true
                }
            } else {
                MediaStore.Images.Media.getBitmap(contentResolver, imageUri)
            }
            val edited = drawTagOverlay(bitmap)
            saveBitmap(edited, imageUri)
            Result.success()
        }
        // Every thrown failure, including a missing input from requireNotNull, maps to retry
        // rather than failure.
        return result.getOrDefault(Result.retry())
    }

    private fun drawTagOverlay(bitmap: Bitmap): Bitmap {
        // Drawing needs a mutable ARGB_8888 bitmap whichever decode path produced the source.
        val pic = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        var width = pic.width
        val height = pic.height
        // All sizes scale with the shorter side. For example, a 4000x3000 photo gives width 3000,
        // padding 60, date text 90, title and subtitle 105, and a logo of 750x562.
        if (width > height) width = height

        // Prepare a small padding around the text
        val p = 0.02f * width.toFloat()

        val infoPaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 0.03f * width.toFloat()
            color = Color.WHITE
        }

        val titlePaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 0.035f * width.toFloat()
            typeface = Typeface.DEFAULT_BOLD
            color = Color.WHITE
        }
        val titleBounds = Rect()
        titlePaint.getTextBounds(title, 0, title.length, titleBounds)
        val titleWidth = titleBounds.width().toFloat()
        val titleHeight = titleBounds.height().toFloat()

        val altitude = inputData.getInt("place_elevation", 0)
        // The elevation is appended only when positive, so the default 0 leaves just the place
        // name, for example "Summit - 2400" versus "Summit".
        val subtitle = if (altitude > 0) {
            requireNotNull(inputData.getString("place_name")) + " - " + altitude
        } else requireNotNull(inputData.getString("place_name"))
        val subtitlePaint = TextPaint().apply {
            isAntiAlias = true
            textSize = 0.035f * width.toFloat()
            color = Color.WHITE
        }

        val subtitleBounds = Rect()
        subtitlePaint.getTextBounds(subtitle, 0, subtitle.length, subtitleBounds)
        val subtitleWidth = subtitleBounds.width().toFloat()

        // The logo is scaled to a 4:3 box: width/4 by width*3/16.
        val logo = Bitmap.createScaledBitmap(logoBitmap, width / 4, width * 3 / 16, true)

        val canvas = Canvas(pic)
        canvas.drawText(dateText, 0, dateText.length, p, pic.height - p, infoPaint)
        canvas.drawText(title, 0, title.length, pic.width - titleWidth - p, pic.height - p, titlePaint)
        // The subtitle is right-aligned against three quarters of the logo's width. Its baseline
        // sits one title height plus 1.5 padding above the bottom, which puts it just over the
        // title line.
        canvas.drawText(subtitle, 0, subtitle.length, pic.width - logo.width * 15 / 20 - subtitleWidth - p, pic.height - titleHeight - 1.5f * p, subtitlePaint)
        // The logo's left edge is 0.85 of its width plus padding from the right side, and its top
        // is 0.7 of its height above the title. With the 3000 example that is 637+60 px from the
        // right and 393+titleHeight+60 px from the bottom.
        canvas.drawBitmap(logo, pic.width - logo.width * 17 / 20 - p, pic.height - logo.height * 14 / 20 - titleHeight - p, null)

        return pic
    }

    /**
     * Re-read from inputData on every access; throws if "uri" is absent.
     */
    private val imageUri: Uri
        get() {
            val uri = inputData.getString("uri")
            return requireNotNull(uri?.toUri())
        }

    private val title: String
        get() = requireNotNull(inputData.getString("title"))

    private fun saveBitmap(bitmap: Bitmap, uri: Uri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues()
            // On Q and later the item is marked pending while it is overwritten. The finally block
            // clears the flag even when opening the stream or compressing throws.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, true)
            contentResolver.update(uri, contentValues, null, null)
        }
        try {
            requireNotNull(contentResolver.openOutputStream(uri)).use {
                // Overwrites the original image at the same uri with quality-100 JPEG.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            }
        } finally {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val checkUri = imageUri
                val contentValues = ContentValues()
                contentValues.put(MediaStore.Images.Media.IS_PENDING, false)
                contentResolver.update(checkUri, contentValues, null, null)
            }
        }

    }
}
