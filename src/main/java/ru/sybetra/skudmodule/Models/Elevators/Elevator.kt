/*
 * Models an elevator with its floors, optional settings and an attached crypto key. It picks a
 * display title by fallback and checks whether the key's validity period covers the current time.
 * The nested converter turns a key into a Gson JSON string and back. It accepts either a single
 * object or an array and rewrites lock transports sent as an object into an array before decoding.
 */
package ru.sybetra.skudmodule.Models.Elevators

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.valnovel.app.private_.network.contracts.keys.CryptoKeyDto
import com.valnovel.app.private_.network.contracts.locks.transports.TransportDto
import org.joda.time.DateTime
import ru.sybetra.skudmodule.Helpers.Utils

data class Elevator(
        val id: String,
        val title: String?,
        val address: String?,

        val floors: List<Floor> = emptyList(),

        var settings: ElevatorSettings? = null,

        @SerializedName("target_floor_id")
        val targetFloorId: Int,

        var cryptoKey: CryptoKeyDto? = null,

        @SerializedName("min_floor")
        val minFloor: Int,

        @SerializedName("max_floor")
        val maxFloor: Int
) {
    /** Валидность ключа */
    fun isKeyValid(): Boolean {
        // Without a key or its period the key counts as invalid.
        val cryptoKey = cryptoKey ?: return false
        val period = cryptoKey.period ?: return false
        // An unparsable from or till throws inside this block and is reported as invalid rather
        // than propagated.
        return try {
            val currentTime = DateTime.now().millis
            val timeIn = DateTime.parse(period.from).millis
            val timeOut = DateTime.parse(period.till).millis

            // Both ends are inclusive, so a key whose till equals the current millisecond is still
            // valid.
            currentTime in timeIn..timeOut
        } catch (e: Exception) {
            false
        }
    }

    val titleStr: String
        get() {
            // Fallback order is settings title, then own title, then address, then "-"; for
            // example, settings title "" and title "Lift A" give "Lift A".
            settings?.title.let {
                if (it != null && it.isNotEmpty()) return it
            }
            title?.let {
                if (it.isNotEmpty()) return it
            }
            address?.let {
                if (it.isNotEmpty()) return it
            }
            return "-"
        }

    /**
     * Matches on Floor.id, not the floor number; returns null when no floor carries targetFloorId.
     */
    fun getTargetFloorById(): Floor? = floors.firstOrNull { it.id == targetFloorId }

    class CryptoKeysConverter {
        /**
         * Built once per converter on first use; the registered TransportDto deserializer is
         * needed for decoding transports.
         */
        private val gson: Gson by lazy {
            GsonBuilder()
                .registerTypeAdapter(TransportDto::class.java, TransportDto.Deserializer())
                .create()
        }

        fun fromCryptoKey(value: CryptoKeyDto?): String? {
            if (value == null) return null

            return gson.toJson(value)
        }

        /**
         * Null input gives null, and any parse or decode failure is logged and also gives null
         * instead of throwing.
         */
        fun toCryptoKey(value: String?): CryptoKeyDto? {
            if (value == null) return null

            return try {
                // проверка формата представления crypto key
                val element = JsonParser().parse(value.trim())
                val jsonObj = when {
                    element.isJsonArray -> {
                        val ar = element.asJsonArray
                        // An empty array gives null, only the first element is used, and a
                        // non-object first element throws and ends in the catch.
                        if (ar.size() <= 0) return null
                        ar[0].asJsonObject
                    }
                    element.isJsonObject -> element.asJsonObject
                    else -> return null
                }

                // transports, пришедшие объектом, приводим к массиву
                fixTransportsField(jsonObj)

                gson.fromJson(jsonObj, CryptoKeyDto::class.java)
            } catch (e: Exception) {
                Utils.printError("toCryptoKey - ошибка десериализации", e)
                null
            }
        }

        /**
         * Mutates jsonObj in place: lock.transports {"a":{…},"b":{…}} becomes [{…},{…}] in key
         * order, non-object values are dropped, and an existing array is left alone.
         */
        private fun fixTransportsField(jsonObj: JsonObject) {
            jsonObj.getAsJsonObject("lock")?.let { lock ->
                if (!lock.has("transports")) return
                val transports = lock.get("transports")
                if (transports.isJsonObject) {
                    val ja = JsonArray()
                    transports.asJsonObject.keySet().forEach { key ->
                        val jo = transports.asJsonObject.get(key)
                        if (jo.isJsonObject) ja.add(jo)
                    }
                    lock.add("transports", ja)
                }
            }
        }
    }

    /**
     * id is what targetFloorId is matched against; floor is a separate number.
     */
    data class Floor(
        val id: Int,
        val title: String?,
        val floor: Int
    )
}
