/*
 * Supplies the top app bar as composable content: for residents it draws a titled bar tied to the
 * given scroll behaviour, and otherwise it emits nothing.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R

private class OurHouseAppBarContent(
    private val isResident: Boolean?,
    private val scrollBehavior: TopAppBarScrollBehavior,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Comparing with true makes a null status behave like false, so the bar is drawn only when
        // residency is confirmed.
        if (isResident == true) {
            RainbowAppBar(
                title = stringResource(id = R.string.our_house),
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = RainbowTheme.colors.bgSecondary,
                ),
            )
        }
    }
}

/** The top bar of OurHouseScreen (it calls it by this name). */
@Composable
internal fun OurHouseTopBar(isResident: Boolean?, scrollBehavior: TopAppBarScrollBehavior) {
    OurHouseAppBarContent(isResident, scrollBehavior).invoke()
}
