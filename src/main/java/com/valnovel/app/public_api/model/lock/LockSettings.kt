package com.valnovel.app.public_api.model.lock

import com.valnovel.app.private_.model.keys.SmartKeySettingsModel

/** A lock key's settings as the app sees them; they read and write the SDK's own settings model. */
class LockSettings(val privateModel: SmartKeySettingsModel) {

    var autoOpen: Boolean
        get() = privateModel.autoOpen
        set(value) {
            privateModel.autoOpen = value
        }

    var activeDistance: Int
        get() = privateModel.activeDistance
        set(value) {
            privateModel.activeDistance = value
        }
}
