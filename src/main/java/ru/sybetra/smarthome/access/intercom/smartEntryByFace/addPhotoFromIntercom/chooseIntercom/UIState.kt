/*
 * Holds the screen state for choosing an intercom: a loading flag and the intercom rows to show.
 */
package ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromIntercom.chooseIntercom

import ru.sybetra.smarthome.access.intercom.smartEntryByFace.addPhotoFromIntercom.chooseIntercom.recycler.IntercomAddressRVItem

data class UIState(
    val isLoading: Boolean,
    val intercoms: List<IntercomAddressRVItem.Intercom>
)
