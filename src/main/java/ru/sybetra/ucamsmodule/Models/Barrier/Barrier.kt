/*
 * Holds one barrier as a data class that Gson can fill from JSON and that Android can pass between
 * components as a Parcelable.
 */
package ru.sybetra.ucamsmodule.Models.Barrier

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import ru.sybetra.ucamsmodule.Helpers.BarrierTypeControlEnum
import ru.sybetra.ucamsmodule.Helpers.StateOpenButton

@Parcelize
data class Barrier(
    val id: Int,
    val cameras: List<String>?,
    @SerializedName("is_active")
    var isState: StateOpenButton,
    val title: String,
    val type: BarrierTypeControlEnum,
    val moduleId: Int? = null,
    var timer: Int = 0,
    val isFavourite: Boolean = false,
) : Parcelable {
    /**
     * Returns a new Barrier that differs only in isFavourite, because that property is val and
     * cannot be changed in place.
     */
    fun copyWithFav(isFavourite: Boolean) = copy(isFavourite = isFavourite)
}
