/*
 * Maps each ServiceType to the drawable shown as its icon.
 */
package ru.sybetra.smarthome.profile.balance.presentation.helpers

import ru.sybetra.smarthome.R

class BalanceConstants {
    /**
     * The when has no else branch, so adding a ServiceType constant stops compiling until it gets
     * an icon here; DEFAULT, the constant with no ids, gets the generic service icon.
     */
    fun getServiceImageResource(serviceType: ServiceType): Int {
        return when (serviceType) {
            ServiceType.SMART_HOME -> R.drawable.ic_m_outline_lightbulb
            ServiceType.TV -> R.drawable.ic_m_outline_tv
            ServiceType.INET -> R.drawable.ic_m_outline_internet
            ServiceType.INTERCOM -> R.drawable.ic_m_outline_intercom
            ServiceType.TELEPHONE -> R.drawable.ic_m_outline_telephone
            ServiceType.VIDEO -> R.drawable.ic_m_outline_cams
            ServiceType.SYBETRA_TV -> R.drawable.ic_m_outline_online_tv
            ServiceType.IP_TELEPHONE -> R.drawable.ic_m_outline_ip_telephone
            ServiceType.PACKAGE -> R.drawable.ic_m_outline_grid
            ServiceType.DEFAULT -> R.drawable.ic_service_any
        }
    }
}
