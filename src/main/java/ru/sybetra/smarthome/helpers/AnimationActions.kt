package ru.sybetra.smarthome.helpers

import androidx.annotation.TransitionRes

/** A screen that takes its enter and exit transitions from transition resources. */
interface AnimationActions {
    fun setTransitions(@TransitionRes enterTransitionRes: Int, @TransitionRes exitTransitionRes: Int)
}
