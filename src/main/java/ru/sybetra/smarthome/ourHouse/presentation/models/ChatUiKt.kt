/*
 * Maps a domain Chat to ChatUi, copying id and name and passing url through
 * ContactUtils.ensureHttpPrefix.
 */
@file:JvmName("ChatUiKt")

package ru.sybetra.smarthome.ourHouse.presentation.models

import ru.sybetra.smarthome.ourHouse.domain.models.Chat
import ru.sybetra.smarthome.ourHouse.utils.ContactUtils

fun Chat.toUi(): ChatUi =
    ChatUi(
        id = id,
        name = name,
        url = ContactUtils.ensureHttpPrefix(url)
    )
