/*
 * Maps each service category to the drawable shown as its icon in the contract list, using the
 * categories that ServiceType derives from raw service codes.
 */
package ru.sybetra.smarthome.profile.balance.helpers

import ru.sybetra.smarthome.R

class BalanceConstants {
    fun getServiceImageResource(serviceType: ServiceType): Int {
        // The when is used as a value, so it must cover every ServiceType, and adding a new enum
        // constant will not compile until it gets an icon here.
        return when (serviceType) {
            ServiceType.TV -> R.drawable.ic_service_tv
            ServiceType.SYBETRA_TV -> R.drawable.ic_service_sybetra_tv
            ServiceType.INET -> R.drawable.ic_service_inet
            ServiceType.PACKAGE -> R.drawable.ic_service_package
            ServiceType.INTERCOM -> R.drawable.ic_service_intercom
            ServiceType.SMART_HOME -> R.drawable.ic_service_smarthome
            ServiceType.TELEPHONE -> R.drawable.ic_service_tel
            ServiceType.IP_TELEPHONE -> R.drawable.ic_service_tel_ip
            ServiceType.VIDEO -> R.drawable.ic_service_video
            ServiceType.DEFAULT -> R.drawable.ic_service_any
        }
    }
}
