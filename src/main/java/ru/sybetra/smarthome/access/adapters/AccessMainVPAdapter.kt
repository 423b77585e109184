/*
 * Supplies the two pages of the access pager, building them on demand as FragmentStateAdapter
 * asks. Position 0 becomes an intercom list and any other position a cameras-and-barriers list.
 */
package ru.sybetra.smarthome.access.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.sybetra.smarthome.access.cameras.ucamsSharing.fragments.CamerasAndBarriersListFragment
import ru.sybetra.smarthome.access.intercom.fragments.IntercomListFragment

class AccessMainVPAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    companion object {
        /**
         * Must equal the number of tabs that AccessMainFragment titles.
         */
        const val FRAGMENT_COUNT = 2
    }

    override fun getItemCount() = FRAGMENT_COUNT

    override fun createFragment(position: Int) =
        if (position == 0) {
            IntercomListFragment()
        } else {
            CamerasAndBarriersListFragment()
        }
}
