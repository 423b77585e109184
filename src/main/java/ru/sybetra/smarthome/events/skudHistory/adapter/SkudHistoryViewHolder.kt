/*
 * Fills one history row with an address, a formatted time and a preview image, and passes taps on
 * the row to the adapter's callback. Glide first loads the preview from the record's URL. If that
 * fails, a background thread asks UcamsManager for a frame from the mp4 at that URL and posts it
 * to the main handler for a second Glide load. currentPreviewUrl keeps the URL bound most
 * recently, so a late fallback frame is dropped if the recycled row now shows another record.
 */
package ru.sybetra.smarthome.events.skudHistory.adapter

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import ru.sybetra.skudmodule.Models.SkudHistory
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemSkudHistoryBinding
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.ucamsmodule.UcamsManager

class SkudHistoryViewHolder(
    val binding: ItemSkudHistoryBinding,
    private val itemClickListener: (SkudHistory) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set on each bind before loading starts, and read on the main thread to discard stale
     * fallback frames.
     */
    private var currentPreviewUrl: String? = null

    fun bind(scudHistory: SkudHistory) {
        setAddress(scudHistory.address)
        setTime(Utils.millsToDateString(scudHistory.time, true, scudHistory.timeZone))
        setRootClickable(scudHistory)
        loadPreview(scudHistory.preview)
    }

    private fun setRootClickable(scudHistory: SkudHistory) {
        binding.root.setOnClickListener {
            itemClickListener(scudHistory)
        }
    }

    private fun setAddress(address: String) {
        binding.tvAdress.text = address
    }

    private fun setTime(time: String) {
        binding.tvTime.text = time
    }

    private fun loadPreview(url: String?) {
        currentPreviewUrl = url
        try {
            Glide.with(BaseApp.instance)
                .load(url)
                .error(R.drawable.ph_camera_na)
                .placeholder(R.drawable.ic_intercom)
                .listener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide put the drawable into ivPreview as usual.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Fall back to a frame grabbed from the mp4 on a background thread
                        Thread {
                            try {
                                // model is the object given to load, so this is the same preview
                                // URL. The blocking mp4 fetch is why this runs off the main
                                // thread.
                                val previewFromMP4 =
                                    UcamsManager.get().withMedia().getPreviewFromMP4FromUrl(
                                        model.toString()
                                    )
                                BaseApp.handler.post {
                                    // The row may have been rebound while the frame was fetched,
                                    // and a changed URL means the frame belongs to another record.
                                    if (currentPreviewUrl != url) return@post
                                    Glide.with(BaseApp.instance)
                                        .load(previewFromMP4)
                                        .centerCrop()
                                        .error(R.drawable.ph_camera_na)
                                        .into(binding.ivPreview)
                                }
                            } catch (e: Exception) {
                                // A failed grab is only logged, so the row keeps showing the
                                // placeholder.
                                Utils.printError("Не удалось сграбить скриншот из mp4")
                            }
                        }.start()
                        // Returning true marks the failure as handled, so Glide does not set the
                        // error drawable here. It can appear only if the fallback load also fails.
                        return true
                    }
                })
                .centerCrop()
                .into(binding.ivPreview)
        } catch (e: Exception) {
        }
    }

}
