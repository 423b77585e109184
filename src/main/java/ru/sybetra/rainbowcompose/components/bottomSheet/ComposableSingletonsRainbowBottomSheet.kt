/*
 * Keeps composable lambdas that build a bottom sheet sample: a full-width drag handle, one line of
 * text as the sheet's content, and a RainbowBottomSheet capped at 300 dp whose dismiss request
 * does nothing. sheetText fills the sheet's content slot, sheetInScaffold builds the sheet with a
 * full-width modifier, and scaffoldWithSheet hands sheetInScaffold to a Scaffold.
 */
package ru.sybetra.rainbowcompose.components.bottomSheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsRainbowBottomSheet {
    val dragHandle: @Composable () -> Unit = {
        DragHandle(modifier = Modifier.fillMaxWidth())
    }

    /**
     * The ColumnScope receiver matches the content slot this lambda fills in sheetInScaffold.
     */
    val sheetText: @Composable ColumnScope.() -> Unit = {
        Text(text = "1243434")
    }

    /**
     * The PaddingValues argument is never read, so the Scaffold's insets do not reach the sheet;
     * the full-width modifier is built first and passed in through let.
     */
    val sheetInScaffold: @Composable (paddingValues: PaddingValues) -> Unit = {
        Modifier
            .fillMaxWidth()
            .let { modifier ->
                RainbowBottomSheet(
                    onDismissRequest = {},
                    modifier = modifier,
                    title = "title",
                    subtitle = "subtitle",
                    maxHeight = 300.dp,
                    content = sheetText,
                )
            }
    }

    /**
     * The Scaffold hosts the sheet and passes its padding to sheetInScaffold.
     */
    val scaffoldWithSheet: @Composable () -> Unit = {
        Scaffold(
            content = sheetInScaffold,
        )
    }
}
