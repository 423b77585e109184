/*
 * Shows partner promotion previews in a RecyclerView. Assigning a new list to items diffs it
 * against the previous list and sends only the changed rows to the adapter. Every view holder gets
 * the same click callback.
 */
package ru.sybetra.partnerspromotions.feature.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ru.sybetra.partnerspromotions.databinding.ItemPreviewPartnerPromotionBinding
import ru.sybetra.partnerspromotions.feature.domain.models.PreviewPartnerPromotion
import ru.sybetra.utils.CommonCallbackDiffUtil

internal class PreviewPromotionAdapter(
    private val onItemClick: (PreviewPartnerPromotion) -> Unit
) : RecyclerView.Adapter<PreviewPartnerPromotionViewHolder>() {

    var items: List<PreviewPartnerPromotion> = listOf<PreviewPartnerPromotion>()
        set(value) {
            // The callback is built before field is reassigned, so it still holds the old list.
            // calculateDiff runs synchronously on the calling thread.
            val callback = CommonCallbackDiffUtil(oldItems = field, newItems = value)
            field = value
            // Dispatch comes after field is set, because the binds it triggers read items by
            // position.
            DiffUtil.calculateDiff(callback).dispatchUpdatesTo(this)
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PreviewPartnerPromotionViewHolder {
        val binding = ItemPreviewPartnerPromotionBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return PreviewPartnerPromotionViewHolder(
            binding = binding,
            onItemClick = onItemClick
        )
    }

    override fun onBindViewHolder(holder: PreviewPartnerPromotionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

}
