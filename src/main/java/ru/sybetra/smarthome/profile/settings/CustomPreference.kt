/*
 * Swaps in the custom_preference layout and fills its title and summary from the preference on
 * each bind. The summary view is hidden when the summary is empty, and a disabled row is drawn at
 * 60% opacity.
 */
package ru.sybetra.smarthome.profile.settings

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.databinding.CustomPreferenceBinding

/** A settings row of the app's own look: title and, when set, summary. */
class CustomPreference @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : Preference(context, attrs, defStyle) {

    init {
        // Set in init so the preference list inflates this layout instead of the library's
        // default.
        layoutResource = R.layout.custom_preference
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        with(CustomPreferenceBinding.bind(holder.itemView)) {
            title.text = this@CustomPreference.title
            summary.text = this@CustomPreference.summary
            summary.isVisible = !this@CustomPreference.summary.isNullOrEmpty()
        }
        holder.itemView.alpha = if (isEnabled) 1f else 0.6f
    }
}
