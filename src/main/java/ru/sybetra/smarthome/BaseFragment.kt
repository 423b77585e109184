/*
 * Base class of the screens that extend ru.sybetra.smarthome.BaseFragment (SMS log-in, the
 * "what's new" pages); the SMS screen reaches its host activity through getMainActivity().
 */
package ru.sybetra.smarthome

import androidx.fragment.app.Fragment
import ru.sybetra.smarthome.root.presentation.ui.MainActivity

open class BaseFragment : Fragment() {
    fun getMainActivity(): MainActivity = requireActivity() as MainActivity
}
