/*
 * Maps a notification type number to a constant by its ordinal position, falling back to UNKNOWN
 * when no ordinal matches.
 */
package ru.sybetra.smarthome.push.helpers

enum class TypeNotificationEnum {
    UNKNOWN, INFO, CONFIRM_FACE, ADD_KEY, TELEMETRY_MAIN, INTERCOM_MAIN;

    companion object {
        @JvmStatic
        fun getByNumber(number: Int): TypeNotificationEnum {
            values().forEach {
                if (it.ordinal == number)
                    return it
            }

            return UNKNOWN
        }
    }
}
