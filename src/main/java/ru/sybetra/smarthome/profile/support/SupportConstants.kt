/*
 * Groups compile-time title strings for support contact options such as messengers, social
 * networks, a site and email; some are in Russian.
 */
package ru.sybetra.smarthome.profile.support

object SupportConstants {
    const val MAX_TITLE = "Max"
    const val TELEGRAM_TITLE = "Telegram"
    const val VK_TITLE = "VK"
    const val VK_SUPPORT_TITLE = "VK support"
    const val ODNOKLASSNIKI_TITLE = "Одноклассники"
    const val FACEBOOK_TITLE = "Facebook"
    const val INSTAGRAM_TITLE = "Instagram"
    const val LINKEDIN_TITLE = "LinkedIn"
    const val SITE_TITLE = "Сайт"
    const val EMAIL_TITLE = "Электронная почта"
}
