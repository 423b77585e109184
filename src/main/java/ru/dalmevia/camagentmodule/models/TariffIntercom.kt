/*
 * Models an intercom tariff as one main option and a list of extra options, which Gson fills from
 * main_option and extra_options. Each Option holds its cost, scope, value, state, groups of
 * requirements and a Descr with summary, title and feature text. Parcelize builds the outer
 * class's parcel code, and that code relies on Option's hand-written Parcelable members.
 */
package ru.dalmevia.camagentmodule.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class TariffIntercom (
    @SerializedName("main_option")
    val mainOptions: Option = Option(),
    @SerializedName("extra_options")
    val extraOptions: ArrayList<Option> = ArrayList()
) : Parcelable {
    class Option() : Parcelable {
        @SerializedName("dvr_hours")
        val dvrHours: Int = 0
        val id: String? = null
        @SerializedName("cost")
        val price: Int = 0
        val scope: String? = null
        val value: String? = null
        /**
         * UNAVAILABLE is kept unless the JSON sets another state; Gson matches the constant by its
         * name.
         */
        var state: State = State.UNAVAILABLE
        val require: List<List<String>> = emptyList()
        var description: Descr = Descr()

        // Nothing is read from the parcel; an empty option is restored
        constructor(parcel: Parcel) : this()

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes no fields, which matches the parcel constructor that reads none.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
        }

        /**
         * Named CREATOR so Android can find the factory; newArray returns an array filled with
         * nulls.
         */
        companion object CREATOR : Parcelable.Creator<Option> {
            override fun createFromParcel(parcel: Parcel): Option {
                return Option(parcel)
            }

            override fun newArray(size: Int): Array<Option?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Descr {
        val summary: String? = null
        val title: String? = null
        val features: List<String> = emptyList()
    }

    /**
     * Each constant's state string is the same as its name.
     */
    enum class State(val state: String) {
        ENABLED("ENABLED"),
        DISABLED("DISABLED"),
        UNAVAILABLE("UNAVAILABLE")
    }
}
