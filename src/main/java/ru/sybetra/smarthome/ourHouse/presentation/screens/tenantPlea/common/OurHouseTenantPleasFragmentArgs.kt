/*
 * Navigation arguments of OurHouseTenantPleasFragment, written from its callers: the our-house
 * screen puts the company under "company" (navigateToOurHouseTenantPleasFragment) and the fragment
 * reads it through navArgs(), which calls the static fromBundle.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.common

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.navigation.NavArgs
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi

data class OurHouseTenantPleasFragmentArgs(val company: CompanyUi) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("company", company) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OurHouseTenantPleasFragmentArgs {
            bundle.classLoader = OurHouseTenantPleasFragmentArgs::class.java.classLoader
            val company = BundleCompat.getParcelable(bundle, "company", CompanyUi::class.java)
                ?: throw IllegalArgumentException("Required argument \"company\" is missing and does not have an android:defaultValue")
            return OurHouseTenantPleasFragmentArgs(company)
        }
    }
}
