/*
 * Holds Compose previews of the suggestion rows inside SmarthomeTheme; the file-level JvmName sets
 * the generated JVM class name to SearchSuggestionItemKt.
 */
@file:JvmName("SearchSuggestionItemKt")

package ru.sybetra.smarthome.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ru.sybetra.smarthome.compose.SmarthomeTheme

@Preview(showBackground = true)
@Composable
private fun AddressPreview() {
    SmarthomeTheme {
    }
}

@Preview(showBackground = true)
@Composable
private fun AddressShimmerPreview() {
    SmarthomeTheme {
        SearchSuggestionItem.Shimmer()
    }
}
