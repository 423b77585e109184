/*
 * Row models for the intercom address list: one Title marker, then Intercom rows with flags for
 * rounding their top and bottom corners.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromIntercom.chooseIntercom.recycler

sealed interface IntercomAddressRVItem {
    data object Title : IntercomAddressRVItem
    data class Intercom(
        val id: Int,
        val cameraNumber: String,
        val address: String,
        val shouldRoundTop: Boolean,
        val shouldRoundBottom: Boolean
    ) : IntercomAddressRVItem
}
