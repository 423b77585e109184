/*
 * Lists the display states of a tenant plea, each tying a numeric id to a label string resource
 * and an icon drawable.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common.models

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.sybetra.smarthome.R

enum class TenantPleaStatusUi(
    val id: Int,
    @StringRes val resId: Int,
    @DrawableRes val iconId: Int
) {
    NEW(0, R.string.status_new, R.drawable.ic_m_filled_time),
    ACCEPTED(1, R.string.status_accepted, R.drawable.ic_m_filled_time),
    IN_PROGRESS(2, R.string.status_in_progress, R.drawable.ic_m_filled_time),
    DONE(3, R.string.status_done, R.drawable.ic_m_filled_check),
    CANCELED(4, R.string.status_canceled, R.drawable.ic_m_filled_close),
    ERROR(5, R.string.status_error, R.drawable.ic_m_filled_close),
    /**
     * UNKNOWN takes id -1, outside the 0 to 5 range of the other entries, and shares the close
     * icon with CANCELED and ERROR.
     */
    UNKNOWN(-1, R.string.status_unknown, R.drawable.ic_m_filled_close)
}
