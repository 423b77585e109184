package ru.sybetra.smarthome.player

/**
 * Every member has a default, so implementers override only the callbacks they handle.
 */
interface PlayerSettingsActions {
    fun onOpenCameraSettings(prevTimezone: String? = null) {
        // No-op by default
    }

    fun onRenameCamera() {
        // No-op by default
    }

    fun onRenameIntercom() {
        // No-op by default
    }

    fun onChangeStream(streamNumber: Int) {
        // No-op by default
    }

    fun onRestartPlayer() {
        // No-op by default
    }

    fun onNavigateToConnectSipMonitors() {
        // No-op by default
    }

    fun onNavigateToAnalytics() {
        // No-op by default
    }

    fun onEnableNoDelay(toEnable: Boolean) {
        // No-op by default
    }

    fun onNavigateToTimezone() {
        // No-op by default
    }

    fun onEnableMotionControl(toEnable: Boolean) {
        // No-op by default
    }

    /**
     * Unless overridden, motion control is always reported as off.
     */
    fun isMotionControlEnabled(): Boolean {
        return false // Default implementation returns false
    }

    fun onLoading(toShowLoading: Boolean) {
        // No-op by default
    }
}
