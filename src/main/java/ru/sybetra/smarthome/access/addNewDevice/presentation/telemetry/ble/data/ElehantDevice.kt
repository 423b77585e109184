/*
 * Models one metering device built from decoded numeric fields. create maps the raw type and model
 * codes to a MeterType and a MeterModel, zero-pads the serial, and wraps the first reading in a
 * Tariff list. Later readings are appended with addTariff or overwritten in place with
 * updateTariff, which matches on the model. getTariffsAmount decides from the stored models
 * whether one or two readings are expected, and isAllTariffsCollected compares the list size to
 * that count. toString reads the model from the first tariff, and create always seeds the list
 * with one entry.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.ble.data

data class ElehantDevice private constructor(
    val deviceType: MeterType,
    val serialNumber: String,
    val batteryLevel: UByte,
    val firmwareVersion: UByte,
    val tariffs: MutableList<Tariff>
) {

    /**
     * Returns 2 when any tariff holds a Water model listed in twoTariffsModels, otherwise 1. For
     * example, an SVT15C tariff gives 2, while SVD15 or any gas model gives 1.
     */
    fun getTariffsAmount(): Int {
        return tariffs.firstOrNull { deviceModel ->
            val model = deviceModel.deviceModel
            model is MeterModel.Water && twoTariffsModels.contains(model.model)
        }?.let { 2 } ?: 1
    }

    /**
     * Compares the raw list size, so every entry added through addTariff counts toward the total,
     * including one with a model already present.
     */
    fun isAllTariffsCollected(): Boolean =
        tariffs.size == getTariffsAmount()

    /**
     * Appends without looking for an existing entry with the same model; updateTariff is the path
     * that replaces values in place.
     */
    fun addTariff(tariff: Tariff) {
        tariffs.add(tariff)
    }

    fun updateTariff(tariff: Tariff) {
        // Matching uses data-class equality of the MeterModel, so Water(SVT15C) and Water(SVT15H)
        // are separate entries. When nothing matches, the call changes nothing.
        val tariffToUpdate = tariffs.firstOrNull { it.deviceModel == tariff.deviceModel }
        tariffToUpdate?.let {
            it.meterReading = tariff.meterReading
            it.temperature = tariff.temperature
            it.raw = tariff.raw
        }
    }

    override fun toString(): String {
        // first() throws NoSuchElementException on an empty list.
        val device = tariffs.first().deviceModel
        return "Элехант ${
            when (device) {
                is MeterModel.Gas -> device.model.stringView
                is MeterModel.Water -> device.model.stringView
                is MeterModel.Unknown -> "Неизвестная модель (тип ${device.type}-${device.code})"
            }
        }"
    }

    // Тип устройства (UInt8)
    enum class MeterType(val value: UByte) {
        GAS(0x01u),
        WATER(0x02u),
        ELECTRICITY(0x03u),
        GSMBox(0x07u),
        UNKNOWN(0x00u);

        companion object {
            /**
             * Any code outside the table, for example 0x05, falls back to UNKNOWN.
             */
            fun fromValue(value: UByte): MeterType =
                entries.firstOrNull { it.value == value } ?: UNKNOWN
        }
    }

    // Модель устройства (UInt8)
    sealed class MeterModel {

        data class Water(val model: WaterModel) : MeterModel() {

            /**
             * Only the SVT variants are classified; SVD and UNKNOWN models return false from both
             * checks.
             */
            fun isColdWater(): Boolean = WaterModel.coldWaterModels.contains(model)
            fun isHotWater(): Boolean = WaterModel.hotWaterModels.contains(model)

            companion object {
                // An unmatched code maps to WaterModel.UNKNOWN rather than to MeterModel.Unknown,
                // so the model stays Water.
                fun fromCode(code: UByte): Water =
                    Water(WaterModel.entries.firstOrNull { it.code == code } ?: WaterModel.UNKNOWN)
            }
        }

        /**
         * Cold and hot SVT variants share a stringView, so the display text alone cannot tell them
         * apart; the enum constant does.
         */
        enum class WaterModel(val code: UByte, val stringView: String) {
            SVD15(0x01u, "СВД-15"),
            SVD20(0x02u, "СВД-20"),
            SVT15C(0x03u, "СВТ-15"), // Холодная вода
            SVT15H(0x04u, "СВТ-15"), // Горячая вода
            SVT20C(0x05u, "СВТ-20"), // Холодная вода
            SVT20H(0x06u, "СВТ-20"), // Горячая вода
            UNKNOWN(0x00u, "Неизвестный счётчик воды"); // Неизвестный счётчик воды

            companion object {
                internal val coldWaterModels = setOf(SVT15C, SVT20C)
                internal val hotWaterModels = setOf(SVT15H, SVT20H)
            }
        }

        data class Gas(val model: GasModel) : MeterModel() {

            companion object {
                fun fromCode(code: UByte): Gas =
                    Gas(GasModel.entries.firstOrNull { it.code == code } ?: GasModel.UNKNOWN)
            }
        }

        enum class GasModel(val code: UByte, val stringView: String) {
            SGB18(0x01u, "СГБ-1.8"),
            SGB32(0x02u, "СГБ-3.2"),
            SGB40(0x03u, "СГБ-4.0"),
            SGB60(0x04u, "СГБ-6.0"),
            SGB16(0x05u, "СГБ-1.6"),
            SGBD18(0x10u, "СГБД-1.8"),
            SGBD32(0x11u, "СГБД-3.2"),
            SGBD40(0x12u, "СГБД-4.0"),
            SGBD60(0x13u, "СГБД-6.0"),
            SGBD16(0x14u, "СГБД-1.6"),
            SONIKG16(0x20u, "СОНИК-G1.6"),
            SONIKG25(0x21u, "СОНИК-G2.5"),
            SONIKG4(0x22u, "СОНИК-G4"),
            SONIKG6(0x23u, "СОНИК-G6"),
            SONIKG10(0x24u, "СОНИК-G10"),
            SGBD18TK(0x30u, "СГБД-1.8ТК"),
            SGBD32TK(0x31u, "СГБД-3.2ТК"),
            SGBD40TK(0x32u, "СГБД-4.0ТК"),
            SGBD60TK(0x33u, "СГБД-6.0ТК"),
            SGBD16TK(0x34u, "СГБД-1.6ТК"),
            SONIKG16TK(0x40u, "СОНИК-G1.6ТК"),
            SONIKG25TK(0x41u, "СОНИК-G2.5ТК"),
            SONIKG4TK(0x42u, "СОНИК-G4ТК"),
            SONIKG6TK(0x43u, "СОНИК-G6ТК"),
            SONIKG10TK(0x44u, "СОНИК-G10ТК"),
            UNKNOWN(0x00u, "Неизвестный газовый счётчик"),
        }

        /**
         * type keeps the raw device type code as an Int, for example 7 for GSMBox.
         */
        data class Unknown(val type: Int, val code: UByte) : MeterModel()

        /**
         * Gives the same model text that toString embeds, for any MeterModel.
         */
        val stringView
            get() = when (this) {
                is Gas -> this.model.stringView
                is Water -> this.model.stringView
                is Unknown -> "Неизвестная модель (тип ${this.type}-${this.code})"
            }
    }

    /**
     * meterReading, temperature and raw are var so updateTariff can overwrite them, while
     * deviceModel stays fixed as the lookup key.
     */
    data class Tariff(
        val deviceModel: MeterModel,
        var meterReading: Long,
        var temperature: Int,
        var raw: String
    )
    companion object {
        /**
         * Target width for padStart: serial 1234 becomes "0001234", and longer serials are kept
         * whole.
         */
        const val ELEHANT_SERIAL_NUMBER_LENGTH = 7

        /**
         * A Water tariff with one of these four models makes getTariffsAmount return 2.
         */
        val twoTariffsModels = listOf(
            MeterModel.WaterModel.SVT15C,
            MeterModel.WaterModel.SVT15H,
            MeterModel.WaterModel.SVT20C,
            MeterModel.WaterModel.SVT20H
        )

        fun create(
            deviceTypeCode: UByte,
            deviceModelCode: UByte,
            serialNumber: Long,
            meterReading: Long,
            batteryLevel: UByte,
            temperature: Int,
            firmwareVersion: UByte,
            raw: String
        ): ElehantDevice {
            val deviceType = MeterType.fromValue(deviceTypeCode)
            // Only GAS and WATER get a typed model. Any other type becomes Unknown carrying the
            // wire code, so ELECTRICITY (0x03) is stored as type 3.
            val deviceModel: MeterModel = when(deviceType) {
                MeterType.GAS -> MeterModel.Gas.fromCode(deviceModelCode)
                MeterType.WATER -> MeterModel.Water.fromCode(deviceModelCode)
                else -> MeterModel.Unknown(deviceTypeCode.toInt(), deviceModelCode)
            }
            return ElehantDevice(
                deviceType = deviceType,
                serialNumber = serialNumber.toString()
                    .padStart(ELEHANT_SERIAL_NUMBER_LENGTH, '0'),
                batteryLevel = batteryLevel,
                firmwareVersion = firmwareVersion,
                mutableListOf<Tariff>().apply {
                    add(Tariff(deviceModel, meterReading, temperature, raw))
                }
            )
        }
    }
}
