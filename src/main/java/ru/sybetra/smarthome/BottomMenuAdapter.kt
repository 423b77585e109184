/*
 * Supplies the three bottom-menu pages to a ViewPager2: services, access and profile, each created
 * as a new fragment whenever the pager asks for its position.
 */
package ru.sybetra.smarthome

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.sybetra.smarthome.access.AccessMainFragment
import ru.sybetra.smarthome.profile.profile.presenter.ProfileFragment
import ru.sybetra.smarthome.services.MainServicesFragment

class BottomMenuAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                MainServicesFragment()
            }
            1 -> {
                AccessMainFragment()
            }
            else -> {
                ProfileFragment()
            }
        }
    }

    override fun getItemCount(): Int {
        return 3
    }
}
