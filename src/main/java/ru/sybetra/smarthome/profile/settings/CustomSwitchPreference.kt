package ru.sybetra.smarthome.profile.settings

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.preference.PreferenceViewHolder
import androidx.preference.SwitchPreferenceCompat
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.CustomPreferenceSwitchBinding

/** A settings switch of the app's own look: title, summary and a switch showing the stored value; a tap on the row toggles it. */
class CustomSwitchPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : SwitchPreferenceCompat(context, attrs, defStyle) {

    init {
        layoutResource = R.layout.custom_preference_switch
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        with(CustomPreferenceSwitchBinding.bind(holder.itemView)) {
            title.text = this@CustomSwitchPreference.title
            summary.text = this@CustomSwitchPreference.summary
            summary.isVisible = !this@CustomSwitchPreference.summary.isNullOrEmpty()
            checkbox.isChecked = isChecked
            checkbox.isClickable = false
        }
        holder.itemView.alpha = if (isEnabled) 1f else 0.6f
    }
}
