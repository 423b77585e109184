package ru.sybetra.smarthome.profile.settings.presentation.notificationsAndCall.callsFromIntercoms.addDevices.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

// Back navigation icon of the app bar
internal val lambda_1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.ic_m_outline_back),
        contentDescription = null,
        tint = RainbowTheme.colors.textPrimary
    )
}

// Sample app bar content
internal val lambda_2: @Composable () -> Unit = {
    SelectDevicesAppBar(false, "22", {}, {})
}
