/*
 * Wraps the Material 3 modal bottom sheet in the Rainbow theme and gives it a fixed header layout
 * above the caller's content. The header column stacks an optional drag handle, an optional title,
 * an optional subtitle and a closing spacer, and the caller's content follows below it. Dismissal
 * and the sheet state are passed straight through to the wrapped sheet. DragHandle supplies the
 * default pill-shaped handle.
 */
package ru.sybetra.rainbowcompose.components.bottomSheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * The default maxHeight of Int.MAX_VALUE.dp sets no practical limit. Passing null for dragHandle
 * removes the handle entirely.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RainbowBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    title: String = "",
    subtitle: String = "",
    sheetState: SheetState = rememberModalBottomSheetState(),
    maxHeight: Dp = Int.MAX_VALUE.dp,
    dragHandle: @Composable (() -> Unit)? = { DragHandle() },
    content: @Composable ColumnScope.() -> Unit,
) {
    // The sheet's own drag handle is disabled; the custom one is drawn inside the header column.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        sheetState = sheetState,
        containerColor = RainbowTheme.colors.surface,
        dragHandle = null
    ) {
        // The height cap applies to the header and the content together, so a tall header leaves
        // less room for the content.
        Column(Modifier.fillMaxWidth().heightIn(max = maxHeight)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = RainbowTheme.size.s16, vertical = 0.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null handle contributes no height, so the title sits directly at the top of
                // the header.
                dragHandle?.invoke()
                // An empty title skips both the text and its 8dp spacer, so no blank gap is left
                // behind.
                if (title.isNotEmpty()) {
                    Text(
                        text = title,
                        modifier = Modifier.fillMaxWidth(),
                        color = RainbowTheme.colors.textPrimary,
                        style = RainbowTheme.typography.headlineSmall
                    )
                    Spacer(Modifier.height(RainbowTheme.size.s8))
                }
                if (subtitle.isNotEmpty()) {
                    Text(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = RainbowTheme.colors.textSecondary,
                        style = RainbowTheme.typography.bodyLarge
                    )
                }
                // This spacer is always added, even with no title or subtitle, so the content
                // always starts 16dp below the header.
                Spacer(Modifier.height(RainbowTheme.size.s16))
            }
            // The content sits outside the padded header column, so it spans the full width
            // without the 16dp side padding.
            content()
        }
    }
}

@Composable
internal fun DragHandle(modifier: Modifier = Modifier) {
    Box(modifier, contentAlignment = Alignment.Center) {
        // With 16dp of padding above and below the 4dp bar, the handle is 36dp tall. A 100dp
        // corner radius is more than half the bar's height, which makes both ends fully round.
        Box(Modifier
            .padding(vertical = RainbowTheme.size.s16, horizontal = 0.dp)
            .size(width = RainbowTheme.size.s32, height = RainbowTheme.size.s4)
            .background(
                color = RainbowTheme.colors.grey4,
                shape = RoundedCornerShape(100.dp),
            )
        )
    }
}

/**
 * Previews the sheet with a title only and empty content.
 */
@Preview
@Composable
private fun RainbowBottomSheetPreview() {
    RainbowTheme {
        RainbowBottomSheet(
            onDismissRequest = { },
            title = "Профиль",
            content = { }
        )
    }
}
