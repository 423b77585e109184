/*
 * Holds one list item's required title, optional overline and subtitle texts, and optional
 * composable leading and trailing slots.
 */
package ru.sybetra.rainbowcompose.components.listItem

import androidx.compose.runtime.Composable

/**
 * Generated equality compares the lambda slots by instance, so new lambda objects can make
 * otherwise equal items unequal.
 */
internal data class RainbowListItemData(
    val title: String,
    val overLine: String = "",
    val subtitle: String = "",
    val leading: @Composable (() -> Unit)? = null,
    val trailing: @Composable (() -> Unit)? = null,
)
