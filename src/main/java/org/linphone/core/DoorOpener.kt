package org.linphone.core

/** Opens the door of the intercom that is calling; set for each call through SipManager.setDoorOpener. */
interface DoorOpener {
    fun openDoor(onSuccess: () -> Unit = {}, onFailure: (Int, String) -> Unit = { _, _ -> })
}
