/*
 * Shows a fixed list of image strings in a RecyclerView, one ImageViewHolder per item, handing
 * every holder the same click and dismiss callbacks.
 */
package ru.sybetra.partnerspromotions.imageViewer

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import ru.sybetra.partnerspromotions.databinding.ItemImageViewBinding

class ImagesAdapter(
    val images: List<String>,
    private val onClickImageView: () -> Unit,
    private val onDismiss: () -> Unit
) : RecyclerView.Adapter<ImageViewHolder>() {

    /**
     * Callbacks are given once when a holder is created, so a recycled holder keeps them across
     * binds.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder {
        return ImageViewHolder(
            ItemImageViewBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClickImageView,
            onDismiss
        )
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(images[position])
    }
}
