/*
 * Shared constants for the app. They include keys for stored settings such as start count,
 * last-viewed screens, PIN attempts, theme and language, plus page identifiers, prefixes and type
 * tags for generated names, provider ids and default values.
 */
package ru.sybetra.smarthome

object Constants {
    const val APP_LAST_SHOWN = "app_last_start"
    const val APP_START_COUNT = "app_start_count"
    const val SP_INFO_MESSAGES = "info_messages"
    const val PAGE_SH_EVENT = "smarthome_affect"
    const val PAGE_SERVICES_SMARTHOME = "services_smarthome"
    const val PAGE_CALL_HISTORY = "call_history"
    /**
     * This holds the same text as SP_INFO_MESSAGES, so both names give one identical string.
     */
    const val PAGE_INFO_MESSAGE = "info_messages"
    @JvmField
    val SYBETRA_PROVIDERS = intArrayOf(77, 311, 310)
    const val ACTION_RELOGIN = "ru.sybetra.smarthome.NEED_TO_RELOGIN"

    const val NEED_TO_REAUTHORIZE = "need_to_reauthorize"
    const val CAMS_LAST_VIEW = "cams_last_view"
    const val SKUD_LAST_VIEW = "skud_last_view"
    const val BARRIER_LAST_VIEW = "barrier_last_view"
    const val TELEMETRY_LAST_VIEW = "telemetry_last_view"

    /**
     * This is the same value as the first entry of SYBETRA_PROVIDERS.
     */
    const val SYBETRA_PROVIDER_ID = 77
    const val SHARING_GENERATED_PREFIX = "sybetra_shared"
    const val SHARING_GENERATED_PREFIX_OWNER = "sybetra_owner"
    const val ADDING_GENERATED_PREFIX_HUB = "sybetra_hub"
    const val ADDING_GENERATED_TYPE_HUB = "hub"
    const val ADDING_GENERATED_TYPE_INTERCOM = "intercom"
    const val ADDING_GENERATED_TYPE_INTERCOM_OLD_GUEST = "guest"
    const val SELECTED_CAMERA_FILTERS = "selected_camera_filters"
    const val FAV_SORT = "fav_sort"

    const val LAST_CITY = "last_city"
    const val DEFAULT_CITY = "г. Уфа"

    const val DOMAIN_WEB_SUCCESS = "https://success.com/"
    const val DOMAIN_WEB_FAIL = "https://failure.com/"

    const val SP_TRY_PIN_COUNT = "try_pin_count"
    /**
     * The stored data is found by this key text, not by the constant's name, so changing the text
     * would lose data already saved under the old key.
     */
    const val SP_TRY_PIN_TIME = "ty_pin_time"

    const val ALREADY_ASKED_SKUD_PERMISSIONS = "perms_skud_asked_2"
    const val SAVE_PATH = "/Smarthome/"
    const val THEME = "theme_modes"

    /**
     * This is a language code used as the default, while LOCAL_LANGUAGE is the key under which a
     * chosen language is stored.
     */
    const val DEFAULT_LANGUAGE = "ru"
    const val LOCAL_LANGUAGE = "local_language"


}
