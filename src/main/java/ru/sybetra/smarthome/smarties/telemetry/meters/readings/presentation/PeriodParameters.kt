/*
 * Describes the range the readings screen covers: a period type plus start and end instants, with
 * labels formatted at that type's precision. Parcelable is done by hand: writeToParcel stores the
 * type name and then both DateTimes as Serializables, and CREATOR reads them back in the same
 * order. getDefault chooses the view model's default bounds for each type.
 */
package ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.DateTime

import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel
import ru.sybetra.smarthome.smarties.telemetry.meters.readings.presentation.MeterReadingsViewModel.Companion.PeriodType

/**
 * The defaults match getDefault(DAY), so PeriodParameters() is the default day range.
 */
data class PeriodParameters(
    val periodType: PeriodType = PeriodType.DAY,
    val periodStart: DateTime = MeterReadingsViewModel.DAYS_DEFAULT_PERIOD_START,
    val periodEnd: DateTime = MeterReadingsViewModel.DAYS_DEFAULT_PERIOD_END
) : Parcelable {

    /**
     * Computed on each read, so a copy with another periodType prints the same instants with a
     * different pattern.
     */
    val startFormatted: String
        get() = periodStart.formatForPeriodType(periodType)

    val endFormatted: String
        get() = periodEnd.formatForPeriodType(periodType)

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must match createFromParcel: the enum name first, then the start, then the end.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(periodType.name)
        parcel.writeSerializable(periodStart)
        parcel.writeSerializable(periodEnd)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PeriodParameters> = object : Parcelable.Creator<PeriodParameters> {
            // valueOf throws on an unknown name, and !! throws on a null string. The casts fail if
            // the parcel holds other types.
            override fun createFromParcel(parcel: Parcel): PeriodParameters {
                return PeriodParameters(
                    periodType = PeriodType.valueOf(parcel.readString()!!),
                    periodStart = parcel.readSerializable() as DateTime,
                    periodEnd = parcel.readSerializable() as DateTime
                )
            }

            override fun newArray(size: Int): Array<PeriodParameters?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * With no argument it returns the same value as PeriodParameters().
         */
        fun getDefault(
            periodType: PeriodType = PeriodType.DAY
        ): PeriodParameters = when (periodType) {
            PeriodType.DAY -> PeriodParameters()
            PeriodType.MONTH -> PeriodParameters(
                periodType = PeriodType.MONTH,
                periodStart = MeterReadingsViewModel.MONTHS_DEFAULT_PERIOD_START,
                periodEnd = MeterReadingsViewModel.MONTHS_DEFAULT_PERIOD_END
            )
            PeriodType.YEAR -> PeriodParameters(
                periodType = PeriodType.YEAR,
                periodStart = MeterReadingsViewModel.YEARS_DEFAULT_PERIOD_START,
                periodEnd = MeterReadingsViewModel.YEARS_DEFAULT_PERIOD_END
            )
        }
    }
}
