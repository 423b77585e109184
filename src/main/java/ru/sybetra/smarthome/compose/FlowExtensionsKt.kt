/*
 * Collects a flow from a composable only while its lifecycle is at least in the given state,
 * restarting collection each time the lifecycle returns to that state.
 */
package ru.sybetra.smarthome.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.flow.Flow

@Composable
fun <T> Flow<T>.collectWithLifecycle(
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // A new lifecycle owner brings a different lifecycleScope, which restarts this effect for that
    // owner.
    LaunchedEffect(key1 = lifecycleOwner.lifecycleScope) {
        lifecycleOwner.repeatOnLifecycle(state) {
            this@collectWithLifecycle.collect {
                block(it)
            }
        }
    }
}
