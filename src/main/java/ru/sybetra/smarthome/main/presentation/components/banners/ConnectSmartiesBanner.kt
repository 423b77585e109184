/*
 * Shows a dismissible banner inviting the user to connect shared building devices such as
 * intercoms, cameras or barriers. It has the same layout and callbacks as the add-to-favourites
 * banner: onClick for the row and onClose for the trailing close button. The difference is that
 * the accent decoration applies to the title rather than the description.
 */
package ru.sybetra.smarthome.main.presentation.components.banners

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MeetingRoom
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
fun ConnectSmartiesBanner(
    onClick: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The title resource is decorated with the productAccent color through the
    // "[color]"/"[/color]" marker pair. The description is a plain AnnotatedString. The close
    // IconButton handles its own taps, calling onClose instead of the row's onClick.
    RainbowListItem(
        title = TextDecorator.withColor(RainbowTheme.colors.productAccent, "[color]" to "[/color]")
            .decorate(stringResource(id = R.string.connect_common_house_smarties)).text,
        modifier = modifier,
        subtitle = stringResource(id = R.string.common_intercoms_cameras_or_barriers),
        leading = {
            Icon(
                imageVector = Icons.Default.MeetingRoom,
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
 * Previews the banner in SmarthomeTheme with both callbacks as no-ops.
 */
@Preview(showBackground = true)
@Composable
private fun ConnectSmartiesBannerPreview() {
    SmarthomeTheme {
        ConnectSmartiesBanner(
            onClick = {},
            onClose = {}
        )
    }
}
