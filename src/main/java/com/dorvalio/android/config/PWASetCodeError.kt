/*
 * Models an error the PWA returns after trying to set a code. fromDict builds it from a loosely
 * typed map and tolerates missing or mistyped fields.
 */
package com.dorvalio.android.config

/**
 * Ошибка, возвращённая PWA при попытке установить код.
 *
 * Все поля опциональны, поэтому парсинг гибкий.
 *
 * @property message Текст ошибки.
 * @property traceId ID трейса запроса.
 * @property responseStatus HTTP-статус ответа сервиса (например, 4xx/5xx).
 */
data class PWASetCodeError(
    val message:        String? = null,
    val traceId:        String? = null,
    val responseStatus: Int? = null,
) {
    companion object {
        /** Возвращает null, если в словаре нет ни одного из известных полей. */
        fun fromDict(dict: Map<String, Any?>): PWASetCodeError? {
            // Safe casts turn a missing key or a value of the wrong type into null instead of
            // throwing. responseStatus accepts any Number, so 404.0 becomes 404 and 404.7 is
            // truncated to 404.
            val error = PWASetCodeError(
                message        = dict["message"]        as? String,
                traceId        = dict["traceId"]        as? String,
                responseStatus = (dict["responseStatus"] as? Number)?.toInt(),
            )
            // An empty map, or one holding only unknown or mistyped keys, yields null rather than
            // an error with every field empty.
            return if (error.message == null && error.traceId == null && error.responseStatus == null) {
                null
            } else error
        }
    }
}
