/*
 * Contact helpers for the company card and chat links; written from its callers (CompanyUiKt, ChatUiKt).
 */
package ru.sybetra.smarthome.ourHouse.utils

object ContactUtils {

    // An empty value stays empty; a link without a scheme gets "https://".
    fun ensureHttpPrefix(url: String): String {
        val trimmed = url.trim()
        if (trimmed.isEmpty()) return url
        return if (trimmed.startsWith("http://", ignoreCase = true) || trimmed.startsWith("https://", ignoreCase = true)) {
            trimmed
        } else {
            "https://$trimmed"
        }
    }
}
