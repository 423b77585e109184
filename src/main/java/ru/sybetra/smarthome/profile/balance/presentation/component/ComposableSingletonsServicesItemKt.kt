package ru.sybetra.smarthome.profile.balance.presentation.component

import androidx.compose.runtime.Composable

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

// Sample content showing an active internet service item
internal val servicesItemPreviewContent: @Composable () -> Unit = {
    ServicesItem(
        title = "Интернет",
        icon = R.drawable.ic_m_outline_internet,
        isActive = true,
        value = 0.35f,
        valueTextColor = RainbowTheme.colors.textSecondary,
        subtitle = "Активен",
        subtitleTextBold = false,
    )
}
