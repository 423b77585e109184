/*
 * A settings-list preference that draws its own layout with a title and an optional warning icon.
 * setShowWarningIcon stores the flag and requests a redraw, and onBindViewHolder reads it on the
 * next bind. A disabled item is shown dimmed.
 */
package ru.sybetra.smarthome.profile.settings

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

import androidx.core.view.isInvisible
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder

import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.CustomIconPreferenceBinding

/**
 * Кастомная настройка. Отображает заголовок и, при необходимости, значок предупреждения
 * */
class CustomIconPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : Preference(context, attrs, defStyle) {

    /**
     * This flag is read only in onBindViewHolder, so a change becomes visible only after a rebind.
     */
    private var isShowWarningIcon: Boolean = false

    init {
        layoutResource = R.layout.custom_icon_preference
        isPersistent = true
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        with(CustomIconPreferenceBinding.bind(holder.itemView)) {
            title.text = this@CustomIconPreference.title
            // isInvisible switches between VISIBLE and INVISIBLE rather than GONE. The icon keeps
            // its space, so the title does not move when the icon is toggled.
            tvWarningIcon.isInvisible = !isShowWarningIcon
            with(holder) {
                setDividerAllowedAbove(false)
                setDividerAllowedBelow(false)

                // Dims the whole row when the preference is disabled: for example, isEnabled false
                // gives an alpha of 0.6.
                this.itemView.alpha = if (isEnabled) 1f else 0.6f
            }
        }
    }

    fun setShowWarningIcon(isBadgeShown: Boolean) {
        this.isShowWarningIcon = isBadgeShown
        // notifyChanged causes the list to rebind this item, which runs onBindViewHolder with the
        // new flag.
        notifyChanged()
    }
}
