/*
 * Wraps a sent-key DTO and turns its raw fields into typed values: enums, dates via DateParser,
 * UUIDs, and text built from payload entries. Payload entries are tagged by a type string. A "url"
 * entry supplies a link, and "cars" entries carry JSON that Gson decodes into CarsPayloadDto,
 * whose car lists are joined into strings. The type and status are read once when the model is
 * built, while every other property reads the DTO again on each access.
 */
package com.valnovel.app.private_.model.duplicates

import com.google.gson.Gson
import com.valnovel.app.private_.network.contracts.keys.PayloadDto
import com.valnovel.app.private_.network.contracts.keys.payload.CarsPayloadDto
import com.valnovel.app.private_.network.contracts.sent_keys.SentKeyDto
import com.valnovel.support.DateParser
import java.util.Date
import java.util.UUID

class SentKeyModel(private val dto: SentKeyDto?) {

    val type: Type = dto!!.type

    val status: Status = dto?.status?.let { Status.valueOf(it) } ?: Status.created

    val title: String
        get() = dto!!.title

    val isEncrypted: Boolean
        get() = dto!!.isEncrypted

    val ownerDescription: String
        get() = dto!!.owner.description

    val url: String?
        get() {
            // Takes the first payload entry typed "url" and returns null when the DTO, its payload
            // or such an entry is absent.
            val urlPayload = dto?.payload?.find { it.type == "url" } ?: return null
            return urlPayload.value
        }

    /**
     * Appends the model at the given index from each "cars" entry in payload order, so two entries
     * give both models run together; an entry with no car at the index adds nothing.
     */
    fun getCarModel(index: Int): String {
        val array = dto!!.payload
            .filter { it.type == "cars" }
            .fold(StringBuilder()) { acc, payloadDto ->
                val carsPayload = Gson().fromJson(payloadDto.value, CarsPayloadDto::class.java)
                // An entry with an empty car list ends the fold early and returns what was built
                // so far, so later "cars" entries are never read.
                if (carsPayload.cars.isEmpty()) {
                    return acc.toString()
                }
                carsPayload.cars.getOrNull(index)?.let { acc.append(it.model) } ?: acc
            }

        return array.toString()
    }

    /**
     * Works like getCarModel, joining the number at the given index from every "cars" entry, but
     * without the early stop on an empty list; an entry with no car at the index adds nothing.
     */
    fun getCarNumber(index: Int): String {
        val array = dto!!.payload
            .filter { it.type == "cars" }
            .fold(StringBuilder()) { acc, payloadDto ->
                val carsPayload = Gson().fromJson(payloadDto.value, CarsPayloadDto::class.java)
                carsPayload.cars.getOrNull(index)?.let { acc.append(it.number) } ?: acc
            }

        return array.toString()
    }

    /**
     * Joins every car of every "cars" entry, so cars (A, 1) and (B, 2) give "A:1; B:2; " with a
     * trailing separator.
     */
    val carsDescriptions: String
        get() {
            val array = dto!!.payload
                .filter { it.type != null && it.type == "cars" }
                .fold(StringBuilder()) { acc: StringBuilder, payloadDto: PayloadDto ->
                    val carsPayload = Gson().fromJson(payloadDto.value, CarsPayloadDto::class.java)
                    carsPayload.cars.forEach {
                        acc.append(it.model).append(":").append(it.number).append("; ")
                    }

                    acc
                }

            return array.toString()
        }

    val recipientDisplayName: String
        get() = dto!!.recipient.displayName

    /**
     * Yields null when the DTO has no period and otherwise parses its start.
     */
    val validFrom: Date?
        get() = if (dto!!.period == null) {
            null
        } else {
            DateParser.parseDate(dto.period.from)
        }

    /**
     * Any exception from reading or parsing the end of the period yields null.
     */
    val validTill: Date?
        get() = try {
            DateParser.parseDate(dto!!.period.till)
        } catch (e: Exception) {
            null
        }

    val creationTime: Date
        get() = DateParser.parseDate(dto!!.created)

    val ownerKeyId: UUID
        get() = if (dto?.owner != null) {
            UUID.fromString(dto.owner.keyId)
        } else {
            UUID(0L, 0L)
        }

    /**
     * Gives an empty string when the DTO or its recipient is null.
     */
    val phoneNumber: String
        get() = if (dto?.recipient != null) {
            dto.recipient.phoneNumber
        } else {
            ""
        }

    val description: String
        get() = dto!!.owner.description

    val id: UUID
        get() = UUID.fromString(dto!!.id)

    /**
     * Returns true at the first payload entry typed "cars"; entries with a null type are skipped.
     */
    fun hasCars(): Boolean {
        dto!!.payload.forEach { payloadDto ->
            if (payloadDto.type != null) {
                if (payloadDto.type == "cars") {
                    return true
                }
            }
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false

        other as SentKeyModel

        if (dto?.id != other.dto?.id) return false

        return true
    }

    override fun hashCode(): Int = dto?.id?.hashCode() ?: 0

    enum class Type {
        familyMember, temporary, duplicate, securityApplication, link
    }

    enum class Status {
        approved, created, rejected, expired, active, sent, non_active
    }
}
