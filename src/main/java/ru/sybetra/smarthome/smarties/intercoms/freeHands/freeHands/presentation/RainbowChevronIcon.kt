package ru.sybetra.smarthome.smarties.intercoms.freeHands.freeHands.presentation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

/** The trailing chevron of a list row that opens another screen. */
@Composable
fun RainbowChevronIcon() {
    Icon(painter = painterResource(R.drawable.ic_m_outline_chevron_right), contentDescription = null, tint = RainbowTheme.colors.textSecondary)
}
