/*
 * Enumerates permission kinds and restores one from a stored ordinal.
 */
package ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions

enum class PermissionType {
    NOTIFICATIONS,
    MICROPHONE,
    FINE_LOCATION,
    BACKGROUND_LOCATION,
    NEARBY_DEVICES,
    CALL_PHONE,
    OVERLAY;
    companion object {
        fun fromOrdinal(ordinal: Int): PermissionType? {
            // An ordinal outside 0..6, such as -1 or 7, returns null instead of throwing like
            // entries[ordinal] would.
            return entries.firstOrNull { it.ordinal == ordinal }
        }
    }
}
