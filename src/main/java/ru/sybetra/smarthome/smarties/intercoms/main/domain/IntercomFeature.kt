/*
 * Lists the intercom features the app knows, each tied to the string key the server sends for it.
 */
package ru.sybetra.smarthome.smarties.intercoms.main.domain

enum class IntercomFeature(val apiKey: String) {
    SHARE_ACCESS("share_access"),
    TEMPORARY_ACCESS("temporary_access"),
    KEYS("keys"),
    ENTRY_BY_FACE("frsi"),
    FREE_HANDS("ble"),
    ;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "frsi" gives ENTRY_BY_FACE while "FRSI" gives
         * null.
         */
        fun fromApiKey(key: String): IntercomFeature? = entries.find { it.apiKey == key }
    }
}
