/*
 * Feeds a ViewPager2 from two lists, fragments and titles, which must stay index-aligned.
 * addFragment and removeFragment change both lists and notify the adapter. Each fragment's item id
 * comes from its hashCode. cleanUp drops pages whose frTag is missing from the given list, but
 * always keeps "favorite".
 */
package ru.sybetra.smarthome.services

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment

class ViewPagerAdapter(fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {
    var fragments = mutableListOf<BaseFragment>()
    var titles = mutableListOf<String>()


    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount() = fragments.size

    /**
     * The id must agree with containsItem, so the pager can tell which saved fragment states
     * belong to removed pages.
     */
    override fun getItemId(position: Int): Long = fragments[position].hashCode().toLong()

    override fun containsItem(itemId: Long): Boolean = fragments.any { it.hashCode().toLong() == itemId }

    fun removeFragment(index: Int) {
        fragments.removeAt(index)
        titles.removeAt(index)
        notifyItemRemoved(index)
    }

    fun getFragmentList(): List<BaseFragment> = fragments

    fun addFragment(
        title: String,
        fragment: BaseFragment
    ) {
        // Only one fragment per class is allowed; a duplicate class is ignored together with its
        // title.
        val repeat = fragments.find {
            (it::class.java == fragment::class.java)
        }

        if (repeat != null) return

        fragments.add(fragment)
        titles.add(title)
        notifyItemInserted(fragments.size - 1)
    }

    fun cleanUp(servs: List<String>) {
        val toDelete: MutableList<Int> = mutableListOf()
        this.fragments.forEach {frag ->
            if (frag.frTag !in servs && frag.frTag !="favorite") toDelete.add(this.fragments.indexOf(frag))
        }
        // Removing from the highest index down keeps the lower collected indices valid. For
        // example, removing 1 before 3 would shift the fragment at 3 to index 2.
        toDelete.reversed().forEach {
            removeFragment(it)
        }
    }
}
