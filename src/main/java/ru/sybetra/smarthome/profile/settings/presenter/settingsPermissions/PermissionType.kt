/*
 * Lists the permission kinds the settings screen handles and maps an integer back to its kind.
 */
package ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions

enum class PermissionType {

  NOTIFICATIONS,
  MICROPHONE,
  FINE_LOCATION,
  BACKGROUND_LOCATION,
  NEARBY_DEVICES,
  CALL_PHONE,
  OVERLAY;

  companion object {

    /**
     * Ordinals follow declaration order: 0 gives NOTIFICATIONS and 6 gives OVERLAY, while -1 or 7
     * gives null, so reordering entries changes the mapping.
     */
    fun fromOrdinal(ordinal: Int): PermissionType? = PermissionType.entries.find { it.ordinal == ordinal }

  }

}
