package ru.sybetra.smarthome.commonFragments.searchAddress.presentation

import androidx.compose.runtime.Composable

@Suppress("ObjectPropertyName")
object ComposableSingletonsSearchAddressScreenKt {
    /**
     * Points at the same lambda as ComposableSingletonsSearchAddressScreenKt1.content and can be
     * reassigned.
     */
    internal var `lambda-1`: @Composable () -> Unit = ComposableSingletonsSearchAddressScreenKt1.content
}
