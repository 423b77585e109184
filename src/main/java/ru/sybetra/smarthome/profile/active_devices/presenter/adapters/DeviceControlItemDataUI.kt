package ru.sybetra.smarthome.profile.active_devices.presenter.adapters

/**
 * One row of the active-devices list: the picture on top, the current device card, another
 * session, or the change-password button.
 */
interface DeviceControlItemDataUI

data object DeskImage : DeviceControlItemDataUI

data object ChangePasswordButton : DeviceControlItemDataUI
