/*
 * Base class of the screens that extend ru.sybetra.smarthome.BaseFragment (SMS log-in, the
 * "what's new" pages); they override what they need, so it adds nothing to Fragment.
 */
package ru.sybetra.smarthome

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment()
