@file:JvmName("LifecycleUtils")

package ru.sybetra.smarthome.helpers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** Runs [block] each time this owner reaches [state] (STARTED by default). */
fun LifecycleOwner.launchAtState(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend CoroutineScope.() -> Unit,
): Job = UtilsKt.launchAtState(this, state, block)
