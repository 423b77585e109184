package ru.sybetra.smarthome.profile.balance.presentation.component

import androidx.compose.runtime.Composable

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

// Sample content showing an active internet service item
internal val servicesItemPreviewContent: @Composable () -> Unit = {
    ServicesItem(
        serviceName = "Интернет",
        iconRes = R.drawable.ic_m_outline_internet,
        highlighted = true,
        progress = 0.35f,
        statusColor = RainbowTheme.colors.textSecondary,
        statusText = "Активен",
    )
}
