/*
 * Holds a key's DTO and derives from it what the app shows: owner details, tariff and pricing, car
 * and administrator payloads, and the allowed share types. Every assignment to the lock connection
 * state is pushed through a BehaviorSubject, so subscribers get the latest state and each later
 * change. The title and picture URL live in StateFlows that are updated through suspend setters.
 * All the price helpers scan the tariff packet's subscriptions for the first one whose type is
 * "monthly" or "yearly", and a missing match gives an empty string or 0.0.
 */
package com.valnovel.app.private_.model.keys

import com.google.gson.Gson
import com.valnovel.app.private_.network.contracts.keys.CarDto
import com.valnovel.app.private_.network.contracts.keys.original.KeyDto
import com.valnovel.app.private_.network.contracts.keys.payload.AdministratorPayloadDto
import com.valnovel.app.private_.network.contracts.keys.payload.CarsPayloadDto
import com.valnovel.app.private_.network.contracts.keys.request.IncomingUserKeyDto
import com.valnovel.app.public_api.model.key.SentKey
import com.valnovel.communication.locks.sources.models.LockDeviceState
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import rx.Observable
import rx.subjects.BehaviorSubject

open class CompositeKeyModel {

    /**
     * Created on first access, including the first assignment to state. As a BehaviorSubject it
     * hands new subscribers the most recent state.
     */
    val stateChanged: BehaviorSubject<LockDeviceState> by lazy {
        BehaviorSubject.create()
    }
    open var dto: KeyDto = KeyDto()
    /**
     * Filled only by the KeyDto constructor. Each id must be a valid UUID string, or
     * UUID.fromString throws IllegalArgumentException.
     */
    val cryptoKeysIds = ArrayList<UUID>()

    /**
     * The initializer writes the backing field directly without going through the setter, so
     * nothing is emitted until the first real assignment.
     */
    var state: LockDeviceState = LockDeviceState.Unavailable
        set(value) {
            field = value
            stateChanged.onNext(value)
        }

    open var ownerName: String = ""
    open var ownerPhone: String = ""
    var typeDto: String = ""

    private val _title = MutableStateFlow("")
    /**
     * StateFlow skips a new value equal to the current one, so collectors do not see repeated
     * identical emissions.
     */
    val titleFlow: StateFlow<String> = _title
    private val _image = MutableStateFlow("")
    val pictureUrlFlow: StateFlow<String> = _image

    var isEncrypted: Boolean = false

    /**
     * Converts the key ids to UUIDs and copies the owner's name and phone and the encryption flag,
     * so these fields never need the DTO again.
     */
    constructor(dto: KeyDto) {
        this.dto = dto
        dto.keyIds.forEach {
            cryptoKeysIds.add(UUID.fromString(it))
        }
        ownerName = dto.owner.displayName
        ownerPhone = dto.owner.phoneNumber
        isEncrypted = dto.isEncrypted
    }


    /**
     * Keeps a fresh KeyDto holding the incoming payload and records the incoming type in typeDto,
     * so getters that read other dto fields see an empty KeyDto.
     */
    constructor(dto: IncomingUserKeyDto) {
        this.dto = KeyDto()
        this.dto.payload = dto.payload

        typeDto = dto.type
    }

    open fun getId(): UUID = UUID.fromString(dto.id)
    open fun getTitle(): String = ""
    open fun setTitle(title: String) {
        this.dto.title = title
    }

    fun getPictureUrl(): String {
        return getDefaultImage()
    }

    private fun getDefaultImage(): String = ""

    open fun getMaintenance() = MaintenanceModel(dto.maintenance)
    fun hasTariff() = dto.maintenance.tariff != null
    fun getType() = dto.type
    /**
     * Encrypted keys always count as paid. Otherwise a paidTill even one millisecond before the
     * current time gives false.
     */
    fun isPaid(): Boolean {
        val paidTill = getMaintenance().paidTill
        return isEncrypted || paidTill.time > System.currentTimeMillis()
    }

    fun getStateChanged_2(): Observable<LockDeviceState> {
        return stateChanged
    }

    open fun getIncludedKeys(): Int {
        return dto.maintenance.tariff.includedKeys
    }

    fun getMaxPaymentPeriodCount(): Int {
        return dto.maintenance.tariff.subscription.maxPaymentPeriodCount
    }

    fun hasSubscription(): Boolean {
        return dto.maintenance.tariff.subscription != null
    }

    fun carsAllowed(): Boolean {
        return dto.claims.contains("cars")
    }

    /**
     * Only the first "cars" entry is decoded, and an empty list is returned when no such entry
     * exists.
     */
    fun getCars(): ArrayList<CarDto> {
        for (p in dto.payload) {
            if (p.type == "cars") {
                val carsPayload = Gson().fromJson(p.value, CarsPayloadDto::class.java)
                return carsPayload.cars
            }
        }
        return ArrayList()
    }

    /**
     * The first "administrator" entry decides the result, and with no such entry the key is not
     * treated as admin.
     */
    fun isAdmin(): Boolean {
        for (p in dto.payload) {
            if (p.type == "administrator") {
                return Gson().fromJson(p.value, AdministratorPayloadDto::class.java).isAdmin
            }
        }
        return false
    }

    fun getGivenKeys(): Int {
        return dto.maintenance.givenKeys
    }

    fun getCurrency(): String {
        return dto.maintenance.tariff.subscription.price.currency
    }

    fun getPriceYearly(): String {
        return getPrice(
            period = "yearly", type = PriceType.ORIGINAL
        )
    }

    fun getPriceMonthly(): String {
        return getPrice(
            period = "monthly", type = PriceType.ORIGINAL
        )
    }

    fun getAdditionalPriceYearly(): String {
        return getPrice(
            period = "yearly", type = PriceType.ADDITIONAL
        )
    }

    fun getAdditionalPriceMonthly(): String {
        return getPrice(
            period = "monthly", type = PriceType.ADDITIONAL
        )
    }

    /**
     * Picks either price or additionalKeyPrice from the first subscription whose type equals
     * period and formats it as "value currency", giving an empty string when none matches.
     */
    private fun getPrice(period: String, type: PriceType): String {
        dto.maintenance.tariffPacket.subscriptions.forEach {
            if (it.type == period) {
                val price = if (type == PriceType.ORIGINAL) {
                    it.price
                } else {
                    it.additionalKeyPrice
                }

                return "${price.value} ${price.currency}"
            }
        }
        return ""
    }

    /**
     * Multiplies the single-period price by the count, so a monthly value of 9.5 over 3 periods
     * gives 28.5, and no matching subscription gives 0.0.
     */
    fun getPriceMonthValue(period: Int): Double {
        return getPriceWithPeriodValue(period = "monthly", type = PriceType.ORIGINAL, periodCount = period)
    }

    fun getPriceYearValue(period: Int): Double {
        return getPriceWithPeriodValue(period = "yearly", type = PriceType.ORIGINAL, periodCount = period)
    }

    fun getPriceMonth(period: Int): String {
        return getPriceWithPeriod(period = "monthly", type = PriceType.ORIGINAL, periodCount = period)
    }

    fun getPriceYear(period: Int): String {
        return getPriceWithPeriod(period = "yearly", type = PriceType.ORIGINAL, periodCount = period)
    }


    /**
     * Same lookup as getPrice, but the value is multiplied by periodCount before formatting, so
     * 9.5 over 3 periods gives "28.5 EUR".
     */
    private fun getPriceWithPeriod(period: String, type: PriceType, periodCount: Int): String {
        dto.maintenance.tariffPacket.subscriptions.forEach {
            if (it.type == period) {
                val price = if (type == PriceType.ORIGINAL) {
                    it.price
                } else {
                    it.additionalKeyPrice
                }

                return "${price.value * periodCount} ${price.currency}"
            }
        }
        return ""
    }

    private fun getPriceWithPeriodValue(period: String, type: PriceType, periodCount: Int): Double {
        dto.maintenance.tariffPacket.subscriptions.forEach {
            if (it.type == period) {
                val price = if (type == PriceType.ORIGINAL) {
                    it.price
                } else {
                    it.additionalKeyPrice
                }

                return price.value * periodCount
            }
        }
        return 0.0
    }

    /**
     * Returns null when the tariff has no subscription.
     */
    fun getTariffType(): String ? {
        return if (dto.maintenance.tariff.subscription != null) {
            dto.maintenance.tariff.subscription.type
        } else null
    }

    fun canSendKeys() = dto.share.isNotEmpty()

    /**
     * Capitalizes the first character of each share string before the enum lookup, so "temporary"
     * becomes "Temporary". A string with no matching constant makes valueOf throw
     * IllegalArgumentException.
     */
    fun shareTypes(): List<SentKey.Type> {
        return dto.share.map {
            val typeName = it.replaceFirstChar { char ->
                char.uppercase()
            }
            SentKey.Type.valueOf(typeName)
        }
    }

    /**
     * Updates pictureUrlFlow only. getPictureUrl does not read this flow.
     */
    suspend fun setNewImage(image: String) {
        _image.emit(image)
    }

    suspend fun setNewTitle(title: String) {
        _title.emit(title)
    }

    /**
     * Chooses between a subscription's base price and its price for each additional key.
     */
    enum class PriceType { ADDITIONAL, ORIGINAL }
}
