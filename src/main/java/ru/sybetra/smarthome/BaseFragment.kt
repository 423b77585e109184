/*
 * Base class of the screens that extend ru.sybetra.smarthome.BaseFragment (SMS log-in, the
 * "what's new" pages); they reach their host through getMainActivity().
 */
package ru.sybetra.smarthome

import androidx.fragment.app.Fragment
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

open class BaseFragment : Fragment() {

    /** The host activity; these screens are only shown inside MainActivity. */
    fun getMainActivity(): MainActivity = requireActivity() as MainActivity

    val mainActivity: MainActivity
        @JvmName("mainActivity") get() = getMainActivity()
}
