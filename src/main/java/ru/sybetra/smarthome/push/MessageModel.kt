package ru.sybetra.smarthome.push

/** An incoming push message: its data payload ("reason", "title", "body" and the reason's own keys). */
data class MessageModel(val data: Map<String, String>)
