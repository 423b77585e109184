/*
 * Holds composable lambdas as shared values: an outlined back-arrow icon, and a 200 dp wide
 * RainbowStateAppBar that is given an Error state and a container colour from
 * RainbowTheme.colors.bgSecondary.
 */
package ru.sybetra.rainbowcompose.components.appBar.stateAppBar

import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.icons.RainbowIcons
import ru.sybetra.rainbowcompose.icons.rainbowicons.MOutlineBack

internal object ComposableSingletonsRainbowStateAppBar {
    /**
     * The null contentDescription makes accessibility services treat the icon as decorative.
     */
    val backIcon: @androidx.compose.runtime.Composable () -> Unit = {
        Icon(
            imageVector = RainbowIcons.MOutlineBack,
            contentDescription = null,
        )
    }

    /**
     * The mutableStateOf call is not wrapped in remember, so each run of this lambda passes a new
     * state holder that starts at Error(message = "123").
     */
    val errorStateAppBar: @androidx.compose.runtime.Composable () -> Unit = {
        RainbowStateAppBar(
            modifier = Modifier.width(200.dp),
            title = "Поддержка Примернет",
            state = mutableStateOf(StateAppBar.Error(message = "123")),
            colors = TopAppBarDefaults.topAppBarColors().copy(containerColor = RainbowTheme.colors.bgSecondary),
        )
    }
}
