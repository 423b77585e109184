/*
 * Binds the rows of a face-entry photo list: a confirm button showing a count, an add-photo tile,
 * a text hint and photo tiles. The adapter calls each holder's bind method with data and click
 * callbacks, and the ViewType enum maps a view type integer back to a row kind by ordinal. Photo
 * tiles load their image through Glide and switch overlays by upload state, animating only the
 * change from LOADING to READY. Every photo bind first cancels any pending animation, so a
 * recycled holder never finishes an earlier item's animation.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.photosList.recycler

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.shape.ShapeAppearanceModel
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.ItemSmartEntryAddPhotoBinding
import ru.sybetra.smarthome.databinding.ItemSmartEntryConfirmPhotosButtonBinding
import ru.sybetra.smarthome.databinding.ItemSmartEntryHintBinding
import ru.sybetra.smarthome.databinding.ItemSmartEntryPhotoBinding
import ru.sybetra.smarthome.helpers.extension.context
import ru.sybetra.utils.extensions.dpToPx
import ru.sybetra.utils.extensions.gone
import ru.sybetra.utils.extensions.show

/**
 * Each subclass overrides binding with its own generated binding type, so its bind code reaches
 * that layout's views without casts.
 */
sealed class SmartEntryViewHolder<T : ViewBinding>(
     open val binding: T
) : RecyclerView.ViewHolder(binding.root) {

    enum class ViewType {
        CONFIRM_PHOTO,
        ADD_PHOTO,
        PHOTO,
        HINT;

        companion object {
            /**
             * Returns null for any ordinal outside 0..3; for example, fromOrdinal(2) gives PHOTO.
             * Reordering the constants changes these mappings.
             */
            fun fromOrdinal(ordinal: Int): ViewType? {
                return entries.find { it.ordinal == ordinal }
            }
        }
    }

    class ConfirmPhotoViewHolder(
        override val binding: ItemSmartEntryConfirmPhotosButtonBinding,
    ) : SmartEntryViewHolder<ItemSmartEntryConfirmPhotosButtonBinding>(binding) {

        fun bind(
            photosToConfirmCount: Int,
            onClickConfirmPhotos: () -> Unit
        ) {
            with(binding) {
                tvPhotosToConfirmCount.text = photosToConfirmCount.toString()
                // The listener is replaced on each bind, so a recycled row only invokes the latest
                // callback.
                root.setOnClickListener { onClickConfirmPhotos() }
            }
        }
    }

    class AddPhotoViewHolder(
        override val binding: ItemSmartEntryAddPhotoBinding,
    ) : SmartEntryViewHolder<ItemSmartEntryAddPhotoBinding>(binding) {

        fun bind(
            onClickAddPhoto: () -> Unit
        ) {
            binding.root.setOnClickListener { onClickAddPhoto() }
        }
    }

    class HintViewHolder(
        override val binding: ItemSmartEntryHintBinding,
    ) : SmartEntryViewHolder<ItemSmartEntryHintBinding>(binding) {

        fun bind(text: String) {
            // The root of the hint layout is itself the text view, so the text is set directly on
            // root.
            binding.root.text = text
        }
    }

    class PhotoViewHolder(
        override val binding: ItemSmartEntryPhotoBinding,
    ) : SmartEntryViewHolder<ItemSmartEntryPhotoBinding>(binding) {

        // Falls back to a main-thread scope when the item view is not attached to a lifecycle owner
        private val animationScope get() = itemView.findViewTreeLifecycleOwner()?.lifecycleScope
            ?: CoroutineScope(Dispatchers.Main)

        /**
         * Holds the running loading-to-ready animation so that the next bind can cancel it.
         */
        private var animationJob: Job? = null

        fun bind(
            address: String,
            oldState: SmartEntryRVItem.Photo.State?,
            newState: SmartEntryRVItem.Photo.State,
            onClickWhenReady: () -> Unit,
            onCancelWhileLoading: () -> Unit,
            onCancelAfterError: () -> Unit
        ) {
            // Cancelling first keeps a previous item's delayed animation from hiding views or
            // setting a click listener after the holder has been reused.
            animationJob?.cancel()
            // Only this exact pair animates. A null oldState (first bind) or any other pair gets a
            // full redraw. This branch does not reload the image, so the tile keeps the picture it
            // already shows.
            if (oldState == SmartEntryRVItem.Photo.State.LOADING && newState == SmartEntryRVItem.Photo.State.READY) {
                animationJob = animationScope.launch { animateFromLoadingToReady(onClickWhenReady) }
            } else {
                loadImage(address)
                drawState(newState, onClickWhenReady, onCancelWhileLoading, onCancelAfterError)
            }
        }

        private suspend fun animateFromLoadingToReady(
            onClickWhenReady: () -> Unit,
        ) {
            binding.apply {
                ivCancelIcon.gone(withAnimation = true)
                progressIndicator.isIndeterminate = false
                progressIndicator.setProgressCompat(100, true)
                ivCheckIcon.show(withAnimation = true)
            }
            // The check icon stays visible for one second before the overlays fade out. Until the
            // listener below is set, root keeps the null listener from the LOADING draw, so taps
            // do nothing during the animation.
            delay(1000)
            binding.apply {
                progressIndicator.gone(withAnimation = true)
                ivCheckIcon.gone(withAnimation = true)
            }
            binding.root.setOnClickListener { onClickWhenReady() }
        }

        private fun drawState(
            state: SmartEntryRVItem.Photo.State,
            onClickWhenReady: () -> Unit,
            onCancelWhileLoading: () -> Unit,
            onCancelAfterError: () -> Unit
        ) {
            with(binding) {
                when (state) {
                    SmartEntryRVItem.Photo.State.READY -> {
                        root.setOnClickListener { onClickWhenReady() }
                        // Clearing this listener stops a tap on the hidden indicator from firing a
                        // cancel callback left over from an earlier state.
                        progressIndicator.setOnClickListener(null)
                        progressIndicator.gone()
                        ivCancelIcon.gone()
                        ivCheckIcon.gone()
                        ivFailureIcon.gone()
                    }
                    SmartEntryRVItem.Photo.State.LOADING -> {
                        root.setOnClickListener(null)
                        progressIndicator.setOnClickListener { onCancelWhileLoading() }
                        progressIndicator.isIndeterminate = true
                        progressIndicator.show(withAnimation = true)
                        ivCancelIcon.show()
                        ivCheckIcon.gone()
                        ivFailureIcon.gone()
                    }
                    SmartEntryRVItem.Photo.State.ERROR -> {
                        root.setOnClickListener(null)
                        progressIndicator.setOnClickListener { onCancelAfterError() }
                        // In ERROR the indicator is an empty determinate ring, shown with the
                        // failure icon, and tapping it calls onCancelAfterError.
                        progressIndicator.isIndeterminate = false
                        progressIndicator.progress = 0
                        progressIndicator.show(withAnimation = true)
                        ivCancelIcon.show()
                        ivCheckIcon.gone()
                        ivFailureIcon.show()
                    }
                }
            }
        }

        private fun loadImage(address: String) {
             // The 12 dp rounded shape is rebuilt on every image load.
             binding.ivPhoto.shapeAppearanceModel = ShapeAppearanceModel()
                .withCornerSize { context().dpToPx(CORNER_RADIUS_DP) }

            // Any address that URL() rejects, such as a path without a scheme, counts as not a
            // URL. Such addresses load at IMMEDIATE priority, and parseable URLs load at NORMAL.
            val isUrl = try {
                URL(address)
                true
            } catch (e: Throwable) {
                false
            }

            Glide.with(binding.ivPhoto)
                .load(address)
                .priority(if (isUrl) Priority.NORMAL else Priority.IMMEDIATE)
                .centerCrop()
                .placeholder(R.color.fill_primary)
                .error(R.color.fill_primary)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(binding.ivPhoto)
        }

        private companion object {
            const val CORNER_RADIUS_DP = 12
        }
    }
}
