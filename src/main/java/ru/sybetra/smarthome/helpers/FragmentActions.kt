package ru.sybetra.smarthome.helpers

/** A paged host fragment that can be switched to one of its pages by code. */
interface FragmentActions {
    fun goToPage(code: Int)
}
