/*
 * Pager adapter over a public, caller-editable list of fragments with a parallel titles list, and
 * the two must stay index-aligned. Item ids come from fragment hash codes, and adding or removing
 * notifies the pager so it can keep or drop the matching pages.
 */
package ru.sybetra.smarthome

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment

class ViewPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    var fragments = mutableListOf<BaseFragment>()
    var titles = mutableListOf<String>()
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    /**
     * containsItem checks ids by the same hashCode rule, so after a removal the pager can tell
     * which existing pages are still present.
     */
    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { it.hashCode().toLong() == itemId }
    }

    fun removeFragment(index: Int) {
        fragments.removeAt(index)
        titles.removeAt(index)
        notifyItemRemoved(index)
    }

    fun getFragmentList(): MutableList<BaseFragment> {
        return fragments
    }

    fun addFragment(title: String, fragment: BaseFragment) {
        // At most one fragment per class: a second instance of a class already in the list is
        // silently ignored, and its title is not added either.
        val list = fragments.filter { it.javaClass == fragment.javaClass }
        if (list.isNotEmpty()) {
            return
        }
        fragments.add(fragment)
        titles.add(title)
        this.notifyItemInserted(this.fragments.size-1)
    }

    fun cleanUp(servs:MutableList<String>) {
       val list = mutableListOf<Int>()
        fragments.forEach {
            // Any fragment whose frTag is not in servs is removed, except the one tagged favorite.
            if (!servs.contains(it.frTag) && it.frTag != "favorite") {
                list.add(fragments.indexOf(it))
            }
        }
        // Remove from the end so earlier indices stay valid
        list.asReversed().forEach { removeFragment(it) }
    }
}
