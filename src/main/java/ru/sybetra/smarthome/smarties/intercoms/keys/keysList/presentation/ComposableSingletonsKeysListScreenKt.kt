/*
 * Holds composable lambdas, each built once and reused, for the key list screen. Three draw icons
 * with localized descriptions, and the fourth renders the whole screen from mock data.
 */
package ru.sybetra.smarthome.smarties.intercoms.keys.keysList.presentation

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.smarties.intercoms.common.data.mocks.mockIntercomsList
import ru.sybetra.smarthome.smarties.intercoms.keys.data.mocks.getMockSkudKeys

internal object ComposableSingletonsKeysListScreenKt {

    /**
     * Add icon, tinted with the theme's product accent colour.
     */
    internal val addKeyIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_m_outline_add),
            contentDescription = stringResource(id = R.string.add_intercom_key),
            tint = RainbowTheme.colors.productAccent
        )
    }

    /**
     * No tint is passed, so the Icon default colour applies.
     */
    internal val settingsIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_m_outline_menu_vertical),
            contentDescription = stringResource(id = R.string.settings)
        )
    }

    /**
     * Delete icon in the theme's red; the bare Modifier adds no layout changes.
     */
    internal val deleteKeyIcon: @Composable () -> Unit = @Composable {
        Icon(
            painter = painterResource(id = R.drawable.ic_m_outline_trash),
            contentDescription = stringResource(id = R.string.delete_intercom_key),
            modifier = Modifier,
            tint = RainbowTheme.colors.red,
        )
    }

    // Preview content built from mock data
    internal val screenPreview: @Composable () -> Unit = @Composable {
        // first() throws if the mock intercom list is empty.
        val intercom = mockIntercomsList.first()
        // The four empty lambdas fill the screen's callback parameters, so interactions do nothing
        // here.
        KeysListScreen(
            KeysListScreenState(getMockSkudKeys()),
            intercom,
            { },
            { },
            { },
            { }
        )
    }
}
