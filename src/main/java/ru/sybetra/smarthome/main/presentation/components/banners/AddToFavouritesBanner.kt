/*
 * Shows a dismissible list-item banner that prompts the user to add found devices to favourites.
 * Tapping the row calls onClick, and the trailing close button calls onClose, so the caller
 * decides what each action does. Both callbacks are only passed through; the banner keeps no state
 * of its own.
 */
package ru.sybetra.smarthome.main.presentation.components.banners

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import kotlin.Unit
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.text.TextDecorator
import ru.sybetra.smarthome.compose.text.withColor

@Composable
fun AddToFavouritesBanner(
    onClick: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The description string resource goes through a TextDecorator built from the productAccent
    // color and the "[color]"/"[/color]" marker pair. The title is wrapped as a plain
    // AnnotatedString, so both texts are AnnotatedString values. Both icons pass a null
    // contentDescription.
    RainbowListItem(
        title = stringResource(id = R.string.smarties_found),
        modifier = modifier,
        subtitle = TextDecorator.withColor(RainbowTheme.colors.productAccent, "[color]" to "[/color]")
            .decorate(stringResource(id = R.string.click_to_add_them_to_favourites)).text,
        leading = {
            Icon(
                imageVector = Icons.Default.Lightbulb,
                contentDescription = null // ToDo: Описание изображения.
            )
        },
        trailing = {
            IconButton(
                onClick = onClose,
                content = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
            )
        },
        onClick = onClick
    )
}

/**
 * Renders the banner inside SmarthomeTheme with no-op callbacks, for design-time inspection only.
 */
@Preview(showBackground = true)
@Composable
private fun AddToFavouritesBannerPreview() {
    SmarthomeTheme {
        AddToFavouritesBanner(
            onClick = {},
            onClose = {}
        )
    }
}
