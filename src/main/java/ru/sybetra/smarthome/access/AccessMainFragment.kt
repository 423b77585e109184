/*
 * Shows the access screen as a two-page pager with text tabs, opening on the page given by the
 * "tab" argument and hiding the activity toolbar. Each tab's title comes from its position, and
 * that order must match the page order in AccessMainVPAdapter. Tab text colour is the only visual
 * cue for selection: primary for the selected tab and secondary for the others. The title view
 * also gets top padding for the system bar.
 */
package ru.sybetra.smarthome.access

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.adapters.AccessMainVPAdapter
import ru.sybetra.smarthome.databinding.FragmentAccessBinding
import ru.sybetra.smarthome.helpers.baseFragment.BaseFragment
import ru.sybetra.smarthome.helpers.baseFragment.FragmentViewBindingDelegate
import ru.sybetra.smarthome.helpers.extension.Inset
import ru.sybetra.smarthome.helpers.extension.getColor
import ru.sybetra.smarthome.helpers.extension.setSystemBarPaddings

class AccessMainFragment : BaseFragment(R.layout.fragment_access) {

    private val binding by FragmentViewBindingDelegate(FragmentAccessBinding::class.java, this)

    var curTab = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getMainActivity()?.hideToolbar(true)
        // If there are no arguments or no "tab" key, curTab stays 0, which opens the intercom
        // page.
        arguments?.let { arguments -> curTab = arguments.getInt("tab", 0) }

        binding.vpAccess.adapter = AccessMainVPAdapter(this)

        TabLayoutMediator(binding.tlAccess, binding.vpAccess) { tab, position ->
            val title = if (position == 0) {
                getString(R.string.access_intercom)
            } else {
                getString(R.string.access_video)
            }
            tab.customView = createTabView(title)
        }.attach()

        // This runs after attach() so the mediator has already built the tabs and can follow the
        // page change into the tab selection.
        binding.vpAccess.currentItem = curTab

        // Tab colours are set by this listener, and for the initial state by the loop after it.
        // createTabView gives each TextView no explicit colour.
        binding.tlAccess.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.setTextColor(
                    getColor(R.color.textPrimary)
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                (tab?.customView as? TextView)?.setTextColor(
                    getColor(R.color.textSecondary)
                )
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // The tab selection made while opening on curTab happened before the listener was added,
        // so the listener was never called for it and this pass colours every tab once.
        for (i in 0 until binding.tlAccess.tabCount) {
            val tab = binding.tlAccess.getTabAt(i)
            (tab?.customView as? TextView)?.setTextColor(
                getColor(if (tab?.isSelected == true) R.color.textPrimary else R.color.textSecondary)
            )
        }
    }

    /**
     * No text colour is set here; the selection listener and the loop in onViewCreated set it.
     * maxLines of 2 lets a long title wrap inside its tab.
     */
    private fun createTabView(title: String) = TextView(requireContext()).apply {
        text = title
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        textSize = 17f
        maxLines = 2
    }

    override fun setRuntimePadding() {
        // Only the title view gets the top system bar inset, with Inset.Top(15) passed as the
        // extra spacing.
        setSystemBarPaddings(binding.tvAccessTitle, Inset.Top(15))
    }
}
