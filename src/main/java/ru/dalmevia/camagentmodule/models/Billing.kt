/*
 * Holds one contract's billing record as decoded by Gson, with snake_case JSON keys mapped onto
 * Kotlin names. It is Parcelable, so it can travel in an Android Bundle or Intent.
 */
package ru.dalmevia.camagentmodule.models

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class Billing(
    @SerializedName("contract_id")
    val contractId: Int,
    @SerializedName("billing_id")
    val billindId: String,
    @SerializedName("contract_title")
    val title: String,
    @SerializedName("payment_url")
    val url: String?,
    val balance: @RawValue Balance
) : Parcelable {

    /**
     * The nested balance object, with every amount stored as a Float, expiry_date included.
     */
    @Parcelize
    class Balance(
        @SerializedName("input_saldo")
        val inputSaldo: Float,
        val charge: Float,
        val payment: Float,
        val current: Float,
        @SerializedName("output_saldo")
        val outputSaldo: Float,
        val recommended: Float,
        val limit: Float,
        val expiry_date: Float
    ) : Parcelable
}
