/*
 * Binds one photo row: it loads the image behind a shimmer placeholder, styles a status badge from
 * the photo's status and, on a tap on the picture, opens a bottom sheet whose options depend on
 * that status. Choices go to the OnPhotoPicked listener with the photo id and the holder's current
 * adapter position, and changing the list is left to that listener.
 */
package ru.sybetra.smarthome.access.intercom.photoRecognition.helpers.pictures

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import ru.sybetra.skudmodule.Models.PhotoModel
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils
import ru.sybetra.smarthome.views.BottomSheetLayout
import ru.sybetra.smarthome.views.shimmer.ShimmerFrameLayout

class PhotoHolder(val view: View, private val onPhotoPicked: OnPhotoPicked) :
    BasePictureHolder<PhotoViewModel>(view) {

    /**
     * Views are looked up on every bind. Each listed status sets visibility, icon, tint, border
     * and text, so no badge state from an earlier photo stays in a recycled holder, and any other
     * status hides the badge.
     */
    override fun bind(item: PhotoViewModel, position: Int) {
        val statusImage = view.findViewById<ImageView>(R.id.ivStatus)
        val statusText = view.findViewById<TextView>(R.id.tvStatus)
        val layout = view.findViewById<LinearLayout>(R.id.cvEventContainer)
        val pictureView = view.findViewById<ImageView>(R.id.ivPicture)

        // Loading runs asynchronously, so the badge is styled while the picture is still loading.
        setImage(item)

        when (item.photoModel.status) {
            PhotoModel.Status.STATUS_AWAIT_ACCEPT -> {
                // It is made visible again in each branch because the else branch may have hidden
                // it for an earlier item bound to this holder.
                MapUtils.visible(layout)
                statusImage.setImageResource(R.drawable.ic_success_round2)
                statusImage.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            view.context,
                            R.color.light_grey_color
                        )
                    )
                layout.background = getCornerBackground(R.color.light_grey_color)
                statusText.setText(R.string.ph_status_await)
            }

            PhotoModel.Status.STATUS_READY -> {
                MapUtils.visible(layout)
                statusImage.setImageResource(R.drawable.ic_success_round2)
                statusImage.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.green_color))
                layout.background = getCornerBackground(R.color.green_color)
                statusText.setText(R.string.ph_status_ready)
            }

            PhotoModel.Status.STATUS_IN_PROCESS -> {
                MapUtils.visible(layout)
                statusImage.setImageResource(R.drawable.ic_status_in_process)
                statusImage.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            view.context,
                            R.color.primary_color
                        )
                    )
                layout.background = getCornerBackground(R.color.primary_color)
                statusText.setText(R.string.ph_status_loading)
            }

            PhotoModel.Status.STATUS_FAIL -> {
                MapUtils.visible(layout)
                statusImage.setImageResource(R.drawable.ic_status_error)
                statusImage.imageTintList =
                    ColorStateList.valueOf(
                        ContextCompat.getColor(
                            view.context,
                            R.color.textDestructive
                        )
                    )
                layout.background = getCornerBackground(R.color.textDestructive)
                statusText.setText(R.string.ph_status_error)
            }

            else -> MapUtils.gone(layout)
        }

        // The listener captures this item and is replaced on each bind, so a tap opens the menu
        // for the photo now shown.
        pictureView.setOnClickListener {
            showPhotoMenu(item.photoModel)
        }
    }

    /**
     * Builds a new rounded background on each call: a fixed fill from a packed ARGB int, a 20 px
     * corner radius and a 2 px border in the given color, which bind passes as the same color it
     * uses for the icon tint.
     */
    private fun getCornerBackground(colorRes: Int): GradientDrawable {
        val shape = GradientDrawable()
        shape.setColor(0x60ffffff)
        shape.cornerRadius = 20f
        shape.setStroke(2, ContextCompat.getColor(view.context, colorRes))

        return shape
    }

    private fun setImage(item: PhotoViewModel) {
        val pictureView = view.findViewById<ImageView>(R.id.ivPicture)
        val layout = view.findViewById<ShimmerFrameLayout>(R.id.shimmerPhotoHolder)
        // The shimmer starts on every load and is stopped only in onResourceReady, so a failed
        // load leaves it running.
        layout.showShimmer(true)
        Glide.with(BaseApp.instance)
            .load(item.photoModel.url)
            .centerCrop()
            .transition(DrawableTransitionOptions.withCrossFade())
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false lets Glide carry on with its own failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    layout.stopShimmer()
                    layout.hideShimmer()
                    // Returning false lets Glide still set the drawable into the ImageView with
                    // the cross-fade.
                    return false
                }
            })
            .into(pictureView)
    }

    private fun showPhotoMenu(photoModel: PhotoModel) {
        val photoId = photoModel.id
        val dialog = createPhotoDialog(photoId, photoModel.status)
        dialog.setTransparentBackground()
        // The tag check skips showing while a sheet under the same tag is attached, so repeated
        // taps do not stack sheets; the view's context must be a FragmentActivity or the cast
        // throws.
        if (((view.context) as FragmentActivity).supportFragmentManager.findFragmentByTag("deleteDialog") == null) {
            dialog.show(((view.context) as FragmentActivity).supportFragmentManager, "deleteDialog")
        }
    }

    private fun createPhotoDialog(photoId: Int, status: PhotoModel.Status): BottomSheetLayout {
        val dialog: BottomSheetLayout
        // Only photos awaiting acceptance get the confirm option; every other status, in progress
        // and failed included, gets only delete and cancel.
        when (status) {
            PhotoModel.Status.STATUS_AWAIT_ACCEPT -> {
                dialog = showConfirmPhotoDialog(photoId)
            }
            else -> {
                dialog = showPhotoDialog(photoId)
            }
        }
        dialog.setTransparentBackground()
        return dialog
    }

    private fun showPhotoDialog(photoId: Int): BottomSheetLayout {
        // mapOf keeps insertion order, and the which values below follow it: 0 delete, 1 cancel.
        // Two equal label strings would merge into one entry and shift those indices.
        val items = mapOf<String, Int>(
            BaseApp.instance.getString(R.string.delete_photo) to ContextCompat.getColor(
                view.context,
                R.color.textDestructive
            ),
            BaseApp.instance.getString(R.string.cancel) to ContextCompat.getColor(
                view.context,
                R.color.textLink
            )
        )
        return BottomSheetLayout.createWithColors(view.context, items) { dialog, which ->
            when (which) {
                0 -> {
                    // bindingAdapterPosition is read at tap time rather than bind time, so it
                    // reflects moves since binding; it is RecyclerView.NO_POSITION if the holder
                    // is no longer bound.
                    onPhotoPicked.onDelete(photoId, bindingAdapterPosition)
                    dialog.dismiss()
                }
                1 -> {
                    dialog.dismiss()
                }
            }
        }
    }

    private fun showConfirmPhotoDialog(photoId: Int): BottomSheetLayout {
        val items = mapOf<String, Int>(
            BaseApp.instance.getString(R.string.confirm_photo) to ContextCompat.getColor(
                view.context,
                R.color.textLink
            ),
            BaseApp.instance.getString(R.string.delete_photo) to ContextCompat.getColor(
                view.context,
                R.color.textDestructive
            ),
            BaseApp.instance.getString(R.string.cancel) to ContextCompat.getColor(
                view.context,
                R.color.textLink
            )
        )
        return BottomSheetLayout.createWithColors(view.context, items) { dialog, which ->
            when (which) {
                // Here 0 is confirm, 1 is delete and 2 is cancel, matching the order of the three
                // entries above.
                0 -> {
                    onPhotoPicked.onConfirm(photoId, bindingAdapterPosition)
                    dialog.dismiss()
                }
                1 -> {
                    onPhotoPicked.onDelete(photoId, bindingAdapterPosition)
                    dialog.dismiss()
                }
                2 -> {
                    dialog.dismiss()
                }
            }
        }
    }
}
