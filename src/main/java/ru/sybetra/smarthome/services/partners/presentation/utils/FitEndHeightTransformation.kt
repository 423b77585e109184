/*
 * Turns a bitmap into an outWidth by outHeight bitmap in which the whole image is scaled without
 * distortion and pinned either to the top edge or to the right edge, with the uncovered area left
 * transparent. The equals and hashCode methods and the disk cache key are all derived from the
 * chosen side. Instances with the same side therefore share Glide's memory and disk cache entries,
 * while TOP and RIGHT results are cached apart.
 */
package ru.sybetra.smarthome.services.partners.presentation.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.nio.charset.Charset
import java.security.MessageDigest

// This GlideTransformation keeps the whole image visible with extra transparent area
class FitEndHeightTransformation(private val choosePressingSide: ChoosePressingSide) :
    BitmapTransformation() {

    companion object {
        // Id used as the disk cache key
        private const val ID = "transformations.FitEndHeightTransformation"
        private const val STRING_CHARSET_NAME = "UTF-8"
    }

    /**
     * Looks up the UTF-8 charset again on every access rather than storing it.
     */
    private val charset: Charset
        get() = Charset.forName(STRING_CHARSET_NAME)

    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // When the size already matches, the source is returned as is, and no pooled bitmap is
        // taken or drawn into.
        if (toTransform.width == outWidth && toTransform.height == outHeight) {
            return toTransform
        }

        val result: Bitmap
        val canvas: Canvas

        // Glide's BitmapPool get hands back a bitmap cleared to transparent, which is what leaves
        // the undrawn area empty.
        result = pool[outWidth, outHeight, toTransform.config]
        result.setHasAlpha(true)
        // Empty area is transparent

        when (choosePressingSide) {
            ChoosePressingSide.TOP -> {
                // Scales by width so the image spans the full output width. For example, a 200x100
                // source into 400x400 gives scale 2, drawn as 400x200 at the top with 200 empty
                // rows below. A scaled height above outHeight is clipped at the bottom.
                val scale = outWidth.toFloat() / toTransform.width.toFloat()
                val width = toTransform.width * scale
                val height = toTransform.height * scale
                val newRect = RectF(
                    0f,
                    0f,
                    width,
                    height
                )

                canvas = Canvas(result)
                // Fill top pixels and leave other empty
                canvas.drawBitmap(toTransform, null, newRect, null)


            }

            ChoosePressingSide.RIGHT -> {
                // Scales by height and aligns to the right. For example, a 100x200 source into
                // 300x400 gives scale 2, so the image is 200x400 with left = 100 and covers x 100
                // to 300.
                val scale = outHeight.toFloat() / toTransform.height.toFloat()
                val width = toTransform.width * scale
                val height = toTransform.height * scale
                // Becomes negative when the scaled width exceeds outWidth, so the left part of the
                // image falls off the canvas.
                val left = outWidth.toFloat() - width
                val newRect = RectF(
                    left,
                    0f,
                    width + left,
                    height
                )

                canvas = Canvas(result)
                // Fill right pixels and leave other empty
                canvas.drawBitmap(toTransform, null, newRect, null)
            }
        }
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // Appends the side's enum name to the ID, so each side gets its own cache key.
        messageDigest.update("$ID$choosePressingSide".toByteArray(charset))
    }

    /**
     * Instances with the same side are equal, which matches the hashCode and cache key.
     */
    override fun equals(other: Any?): Boolean {
        return other is FitEndHeightTransformation && other.choosePressingSide == choosePressingSide
    }

    override fun hashCode(): Int {
        return 1525380158 + choosePressingSide.hashCode()
    }

}
