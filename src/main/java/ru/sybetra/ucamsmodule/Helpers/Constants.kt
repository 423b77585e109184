package ru.sybetra.ucamsmodule.Helpers

object Constants {
    const val UCAMS_PREF = "ucams_pref"
    const val LAST_URL = "last_url"
    const val USERS = "ucams_users"

    /** Lifetime asked for cams tokens, in seconds (one day). */
    const val TOKEN_TTL = 60 * 60 * 24
    const val PAGE_SIZE = 20
    const val PAGE_FAV_SIZE = 100
}
