/*
 * Routes call audio by taking the first device of a wanted type from the core's list and setting
 * it on both the current call and the core. Nothing changes when there is no core or no matching
 * device.
 */
package org.linphone.utils

import org.linphone.LinphoneApplication
import org.linphone.core.AudioDevice

/** Routes the call's sound to the speaker, a headset or the earpiece, and tells which is in use. */
object AudioRouteUtils {
    private val headsetTypes = listOf(AudioDevice.Type.Headset, AudioDevice.Type.Headphones, AudioDevice.Type.Bluetooth)

    private fun route(types: List<AudioDevice.Type>) {
        val core = LinphoneApplication.coreContextSafe?.core ?: return
        // The order of core.audioDevices decides, not the order of headsetTypes. For example, a
        // Bluetooth device listed before a wired headset wins.
        val device = core.audioDevices.firstOrNull { it.type in types } ?: return
        // Setting both switches the running call now and makes the device the core's output for
        // later calls.
        core.currentCall?.outputAudioDevice = device
        core.outputAudioDevice = device
    }

    fun routeAudioToSpeaker() = route(listOf(AudioDevice.Type.Speaker))

    fun routeAudioToEarpiece() = route(listOf(AudioDevice.Type.Earpiece))

    fun routeAudioToHeadset() = route(headsetTypes)

    fun isHeadsetAudioRouteAvailable(): Boolean =
        LinphoneApplication.coreContextSafe?.core?.audioDevices?.any { it.type in headsetTypes } == true

    fun isSpeakerAudioRouteCurrentlyUsed(): Boolean {
        val core = LinphoneApplication.coreContextSafe?.core ?: return false
        // The current call's device takes precedence over the core's. With neither set, the result
        // is false.
        return (core.currentCall?.outputAudioDevice ?: core.outputAudioDevice)?.type == AudioDevice.Type.Speaker
    }
}
