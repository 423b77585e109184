/*
 * Describes which intercoms to request and turns that choice into the JSON body for the intercom
 * list request, plus a short text form. Filters can only be made through the companion presets and
 * byIds, because the constructor is private, and each of them sets exactly one criterion.
 * toJsonObject and toString both skip every field that is null.
 */
package ru.sybetra.smarthome.smarties.intercoms.common.data.network.models

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Фильтр по домофонам.
 */
class IntercomsFilter private constructor(
    val scope: String? = null,
    val hasFrsi: Boolean? = null,
    val hasKeyRecordingSupport: Boolean? = null,
    val hasBleSupport: Boolean? = null,
    val ids: List<Int>? = null,
) {

    /**
     * Преобразовать в json объект.
     */
    fun toJsonObject(): JsonObject {
        val jsonObject = JsonObject()
        // A null field leaves its key out of the JSON entirely rather than sending null, so ALL
        // produces an empty object {}.
        scope?.let { jsonObject.addProperty("scope", it) }
        hasFrsi?.let { jsonObject.addProperty("has_frsi", it) }
        hasKeyRecordingSupport?.let { jsonObject.addProperty("has_key_recording_support", it) }
        hasBleSupport?.let { jsonObject.addProperty("has_ble_support", it) }
        // The ids keep their list order and any duplicates in the JSON array, and an empty list
        // still sends "ids": [].
        ids?.let { idsList ->
            val jsonArray = JsonArray()
            idsList.forEach { jsonArray.add(it) }
            jsonObject.add("ids", jsonArray)
        }
        return jsonObject
    }

    override fun toString(): String {
        val params = listOfNotNull(
            scope?.let { "scope=$it" },
            hasFrsi?.let { "hasFrsi=$it" },
            hasKeyRecordingSupport?.let { "hasKeyRecordingSupport=$it" },
            hasBleSupport?.let { "hasBleSupport=$it" },
            ids?.let { "ids=$it" },
        )
        // Only fields that are set appear, so byIds(listOf(3, 5)) gives "ids=[3, 5]" and ALL gives
        // an empty string.
        return if (params.isEmpty()) "" else params.joinToString(", ")
    }

    /**
     * Each preset is a getter, so every access builds a new instance.
     */
    companion object {
        /**
         * Все домофоны.
         */
        val ALL: IntercomsFilter
            get() = IntercomsFilter()

        /**
         * Домофоны, принадлежащие пользователю.
         */
        val OWNED: IntercomsFilter
            get() = IntercomsFilter(scope = "owner")

        /**
         * Домофоны, который подключены к frsi.
         */
        val WITH_FRSI: IntercomsFilter
            get() = IntercomsFilter(hasFrsi = true)

        /**
         * Домофоны, которые поддерживают запись ключей.
         */
        val WITH_KEY_RECORDING: IntercomsFilter
            get() = IntercomsFilter(hasKeyRecordingSupport = true)

        /**
         * Домофоны, которые подключены к BLE.
         */
        val WITH_BLE: IntercomsFilter
            get() = IntercomsFilter(hasBleSupport = true)

        /**
         * Получить домофоны по их идентификаторам.
         */
        fun byIds(ids: List<Int>) = IntercomsFilter(ids = ids)
    }
}
