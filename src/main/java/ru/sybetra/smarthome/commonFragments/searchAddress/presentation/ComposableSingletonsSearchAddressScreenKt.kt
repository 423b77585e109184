/*
 * Holds a reassignable composable that starts as the sample address-search screen content.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.presentation

import androidx.compose.runtime.Composable

object ComposableSingletonsSearchAddressScreenKt {
    internal var content: @Composable () -> Unit = ComposableSingletonsSearchAddressScreenKt1.content
}
