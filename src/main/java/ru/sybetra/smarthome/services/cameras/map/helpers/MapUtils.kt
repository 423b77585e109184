/*
 * View helpers shared by the map screens and many list screens: show, hide or blank a view, as
 * plain calls (MapUtils.gone(view)) or as extensions inside with(MapUtils) { view.gone() }, and
 * draw a drawable resource into a bitmap for map markers.
 */
package ru.sybetra.smarthome.services.cameras.map.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat

object MapUtils {

    fun gone(view: View) {
        view.visibility = View.GONE
    }

    fun visible(view: View) {
        view.visibility = View.VISIBLE
    }

    fun invisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    @JvmName("goneExt")
    fun View.gone() = gone(this)

    @JvmName("visibleExt")
    fun View.visible() = visible(this)

    @JvmName("invisibleExt")
    fun View.invisible() = invisible(this)

    /**
     * Draws the drawable at its intrinsic size; null when it can't be loaded or memory runs out.
     */
    fun getBitmapFromVector(@DrawableRes drawableResId: Int, context: Context): Bitmap? {
        return try {
            val drawable = ResourcesCompat.getDrawable(context.resources, drawableResId, null)
                ?: return null
            val bitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } catch (e: OutOfMemoryError) {
            null
        }
    }
}
