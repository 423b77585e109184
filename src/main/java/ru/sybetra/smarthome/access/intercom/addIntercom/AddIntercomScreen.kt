/*
 * Shows a screen of ways to add access to an intercom or add a related device, built from
 * whichever click callbacks the caller supplies. AddIntercomScreen turns the nullable callbacks
 * into an ordered list of AccessOption values and draws each one as a row through
 * AddIntercomAccessOption, which wraps RainbowListItem with a leading icon. The app bar and the
 * Scaffold share one pinned scroll behavior through nested scrolling. A handset warning bottom
 * sheet is drawn over the list while the caller's flag is set. The preview renders every option
 * inside SmarthomeTheme.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components.HandsetAccessDeniedBottomSheet
import ru.sybetra.smarthome.compose.SmarthomeTheme

/**
 * The caller owns the warning state: this composable only reads isHandsetWarningShown and forwards
 * dismissal, so the sheet stays visible until the caller sets the flag to false.
 */
@Composable
fun AddIntercomScreen(
    modifier: Modifier = Modifier,
    isHandsetWarningShown: Boolean,
    onDismissHandsetWarning: () -> Unit,
    onClickHandset: (() -> Unit)?,
    onClickQr: () -> Unit,
    onClickApplyByAddress: (() -> Unit)?,
    onClickAddNewDevice: (() -> Unit)?,
    onClickAddTelemetry: (() -> Unit)?,
    onGoBack: () -> Unit
) {
    // Only options with a click handler are offered; QR is always available
    val options: List<AccessOption> = buildList {
        // The order of the add calls sets the row order on screen. If only onClickHandset is null,
        // the list becomes QR, APPLY_BY_ADDRESS, ADD_NEW_DEVICE, ADD_TELEMETRY.
        add(AccessOption.QR)
        if (onClickHandset != null) add(AccessOption.HANDSET)
        if (onClickApplyByAddress != null) add(AccessOption.APPLY_BY_ADDRESS)
        if (onClickAddNewDevice != null) add(AccessOption.ADD_NEW_DEVICE)
        if (onClickAddTelemetry != null) add(AccessOption.ADD_TELEMETRY)
    }

    // This one behavior object goes both to the Scaffold's nestedScroll modifier and to
    // RainbowAppBar, so that scrolling in the content is reported to the bar.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    Scaffold(
        modifier = modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RainbowAppBar(
                    title = stringResource(R.string.sh_add_dev_btn),
                    onBackClick = onGoBack,
                    scrollBehavior = scrollBehavior,
                    colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary)
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary
    ) { innerPadding ->
        if (isHandsetWarningShown) {
            // It is drawn inside the content lambda, so it is added or removed on recomposition
            // whenever isHandsetWarningShown changes.
            HandsetAccessDeniedBottomSheet(onDismissRequest = onDismissHandsetWarning)
        }
        // Modifier order matters here. verticalScroll wraps everything, innerPadding keeps the
        // rows clear of the app bar, and the fixed paddings add outer margins. clip comes last, so
        // the rounded 16dp corners apply to the block of rows as a whole.
        Column(
            modifier = Modifier
                .verticalScroll(state = rememberScrollState())
                .padding(innerPadding)
                .padding(top = 16.dp, bottom = 52.dp)
                .padding(horizontal = 16.dp)
                .clip(RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // hasDivider is false only for the last index of the filtered list. With three
            // options, rows 0 and 1 get a divider and row 2 does not, whichever enum values
            // remain.
            options.forEachIndexed { index, option ->
                when (option) {
                    AccessOption.QR ->
                        AddIntercomAccessOption(
                            title = stringResource(R.string.by_qr_code),
                            subtitle = stringResource(R.string.qr_small_hint),
                            icon = R.drawable.ic_m_outline_qr_code,
                            hasDivider = index != options.lastIndex,
                            onClick = onClickQr
                        )

                    // onClickHandset has a nullable type, but this branch is only reached when it
                    // was non-null while the list was built. The same holds for the address, new
                    // device and telemetry branches.
                    AccessOption.HANDSET ->
                        AddIntercomAccessOption(
                            title = stringResource(R.string.by_handset_call),
                            subtitle = stringResource(R.string.we_will_dictate_code_for_access),
                            icon = R.drawable.ic_m_outline_telephone,
                            hasDivider = index != options.lastIndex,
                            onClick = onClickHandset
                        )

                    AccessOption.APPLY_BY_ADDRESS ->
                        AddIntercomAccessOption(
                            title = stringResource(R.string.by_address_option),
                            subtitle = stringResource(R.string.by_address_small_hint),
                            icon = R.drawable.ic_m_outline_location,
                            hasDivider = index != options.lastIndex,
                            onClick = onClickApplyByAddress
                        )

                    AccessOption.ADD_NEW_DEVICE ->
                        AddIntercomAccessOption(
                            title = stringResource(R.string.add_new_device),
                            subtitle = stringResource(R.string.desc_adding_new_intercom),
                            icon = R.drawable.ic_m_outline_intercom,
                            hasDivider = index != options.lastIndex,
                            onClick = onClickAddNewDevice
                        )

                    AccessOption.ADD_TELEMETRY ->
                        AddIntercomAccessOption(
                            title = stringResource(R.string.bt_meter_adding_flow_title),
                            subtitle = stringResource(R.string.bt_meter_adding_flow_description),
                            icon = R.drawable.ic_m_outline_telemetry,
                            hasDivider = index != options.lastIndex,
                            onClick = onClickAddTelemetry
                        )
                }
            }

        }
    }
}

/**
 * Draws one row: title, subtitle, a 24dp icon tinted with the theme's primary text color, an empty
 * trailing slot and an optional divider. The icon has no content description, so only the text
 * describes the row. A null onClick is passed straight on to RainbowListItem.
 */
@Composable
fun AddIntercomAccessOption(
    title: String,
    subtitle: String,
    @DrawableRes icon: Int,
    hasDivider: Boolean,
    onClick: (() -> Unit)?
) {
    RainbowListItem(
        title = title,
        subtitle = subtitle,
        leading = {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = painterResource(icon),
                contentDescription = null,
                tint = RainbowTheme.colors.textPrimary
            )
        },
        trailing = {},
        divider = hasDivider,
        onClick = onClick
    )
}

/**
 * Non-null lambdas are passed for every optional callback, so all five options render, and only
 * the last row, telemetry, has no divider.
 */
@Composable
fun AddIntercomScreenPreview() {
    SmarthomeTheme {
        AddIntercomScreen(
            isHandsetWarningShown = false,
            onDismissHandsetWarning = {},
            onClickHandset = {},
            onClickQr = {},
            onClickApplyByAddress = {},
            onGoBack = {},
            onClickAddNewDevice = {},
            onClickAddTelemetry = {},
        )
    }
}
