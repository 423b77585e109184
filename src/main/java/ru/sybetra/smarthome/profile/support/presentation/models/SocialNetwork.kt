/*
 * Fixed set of contact channels, each pairing a title with an icon and a localized label. The
 * title is the key that SupportInfoUiKt matches against incoming titles.
 */
package ru.sybetra.smarthome.profile.support.presentation.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.sybetra.smarthome.R

/**
 * Titles should stay unique, since lookup returns the first matching entry.
 */
enum class SocialNetwork(val title: String, @DrawableRes val iconId: Int, @StringRes val displayName: Int) {
    FACEBOOK("Facebook", R.drawable.ic_m_filled_facebook, R.string.facebook),
    INSTAGRAM("Instagram", R.drawable.ic_m_filled_instagram, R.string.instagram),
    TELEGRAM("Telegram", R.drawable.ic_m_filled_telegram, R.string.telegram),
    VK("VK", R.drawable.ic_m_filled_vk, R.string.support_vk_title),
    /**
     * Uses the same icon as VK and differs only by title and label.
     */
    VK_SUPPORT("VK support", R.drawable.ic_m_filled_vk, R.string.write_in_vk),
    LINKEDIN("LinkedIn", R.drawable.ic_m_filled_linkedin, R.string.linkedin),
    OD("Одноклассники", R.drawable.ic_m_filled_odnoklassniki, R.string.support_odnoklassniki),
    /**
     * This is the fallback for any unmatched title.
     */
    SITE("Сайт", R.drawable.ic_m_filled_browser, R.string.site),
    EMAIL("Электронная почта", R.drawable.ic_m_outline_email, R.string.mail),
    MAX("Max", R.drawable.ic_m_filled_max, R.string.support_max)
}
