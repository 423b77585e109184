/*
 * Partner promotions banner view used by the promo button item layout: a frame that holds the
 * banner layout (card with icon, title, counter and discount image).
 */
package ru.sybetra.partnerspromotions.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.sybetra.partnerspromotions.databinding.ViewBannerPartnerPromotionBinding

class BannerPartnerPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBannerPartnerPromotionBinding.inflate(LayoutInflater.from(context), this)
}
