/*
 * Draws the about-management-company card as content for an AnimatedVisibility block, shows the
 * company title as nested text and forwards taps to onAboutClick.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.sybetra.smarthome.R

private class ManagementCompanyAboutCard(
    private val onAboutClick: () -> Unit,
    private val title: String,
) : @Composable AnimatedVisibilityScope.() -> Unit {

    @Composable
    override fun invoke(
        scope: AnimatedVisibilityScope,
    ) {
        CardItem(
            title = stringResource(R.string.about_management_company),
            iconRes = R.drawable.ic_m_outline_circle_info,
            onClick = onAboutClick,
            nestedText = title,
        )
    }
}
