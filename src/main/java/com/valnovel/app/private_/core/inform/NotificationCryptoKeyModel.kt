package com.valnovel.app.private_.core.inform

import androidx.annotation.ColorRes
import java.util.UUID

/** One lock row of the SDK's notifications: the key id, its title, its state colour and whether to ask to open it when it is closed. */
class NotificationCryptoKeyModel(
    val _deviceId: UUID,
    val _title: String,
    @ColorRes val _color: Int,
    val _notifyWhenClosed: Boolean,
)
