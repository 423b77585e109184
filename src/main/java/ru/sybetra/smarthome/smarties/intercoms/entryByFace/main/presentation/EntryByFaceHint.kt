package ru.sybetra.smarthome.smarties.intercoms.entryByFace.main.presentation

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

/**
 * The hint at the top of the entry by face photos: what makes a photo the intercom recognizes.
 */
@Composable
internal fun EntryByFaceHint(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.add_photo_hint),
        modifier = modifier,
        style = RainbowTheme.typography.bodyMedium,
        color = RainbowTheme.colors.textSecondary,
    )
}
