/*
 * Maps chat DTOs to domain chats in order, turning a null id into 0 and null name or url into
 * empty strings.
 */
package ru.sybetra.smarthome.ourHouse.data.mappers

import ru.sybetra.smarthome.ourHouse.data.models.chats.ChatDto
import ru.sybetra.smarthome.ourHouse.domain.models.Chat

fun List<ChatDto>.toChatList(): List<Chat> = map {
    Chat(
        id = it.id ?: 0,
        name = it.name.orEmpty(),
        url = it.url.orEmpty(),
    )
}
