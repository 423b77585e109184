/*
 * Renders a settings screen for SIP monitor connections, driven entirely by a
 * ConnectionSipMonitorsState passed in and callbacks passed out. SipMonitorConnectionScreen draws
 * the app bar, a create/delete button and a hint. When the state holds monitors, it also draws
 * CardInfo. CardInfo turns each monitor into a ConnectionInfo block of label/value rows and offers
 * a copy-all action. Apart from the scroll position, no state lives here, so every change must
 * arrive as a new state from the caller.
 */
package ru.sybetra.smarthome.player.connection_sip_monitors

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.player.connection_sip_monitors.model.ConnectionData
import ru.sybetra.smarthome.player.connection_sip_monitors.model.ConnectionSipMonitorsState
import ru.sybetra.smarthome.player.connection_sip_monitors.model.SipMonitor

/**
 * Every callback except onDeleteSip has an empty default, so callers must always supply a delete
 * handler.
 */
@Composable
fun SipMonitorConnectionScreen(
    state: ConnectionSipMonitorsState = ConnectionSipMonitorsState(),
    onCreateSip: () -> Unit = {},
    onDeleteSip: (Int) -> Unit,
    onGoBack: () -> Unit = {},
    onCopyAllClick: (List<SipMonitor>) -> Unit = {},
) {

    // The Scaffold's inner padding is applied before the extra 16dp so the content starts below
    // the app bar. Scrolling is added last, so the scrollable area sits inside both paddings.
    Scaffold(
        topBar = {
            Column {
                RainbowAppBar(
                    title = stringResource(R.string.connection_sip_monitors_title),
                    onBackClick = onGoBack
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary,
        content = {
            Column(
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .padding(16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Delete calls onDeleteSip once per monitor, in list order, using the list
                // captured at the last recomposition. For example, monitors with ids 4 and 7
                // produce onDeleteSip(4) and then onDeleteSip(7).
                Button(
                    // Deletes every existing SIP monitor, or creates one when there are none
                    onClick = {
                        if (state.sipMonitorsList.isNotEmpty())
                            state.sipMonitorsList.forEach { sip ->
                                onDeleteSip(sip.sipId)
                            }
                        else
                            onCreateSip()
                    },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(16.dp)
                ) {
                    // The label uses the same emptiness test as onClick, so the caption always
                    // matches the action a tap performs.
                    Text(
                        text = if (state.sipMonitorsList.isEmpty()) stringResource(id = R.string.create) else stringResource(id = R.string.delete)
                    )
                }
                Text(
                    text = stringResource(id = R.string.sip_monitor_info),
                    modifier = Modifier
                        .padding(top = 6.dp)
                        .padding(horizontal = 24.dp),
                    color = RainbowTheme.colors.textSecondary,
                    style = TextStyle(
                        fontSize = 12.sp
                    )
                )
                // The card and its copy button appear only while monitors exist, so they disappear
                // once a new state arrives with an empty list.
                if (state.sipMonitorsList.isNotEmpty())
                    CardInfo(onCopyAllClick, state = state)
            }
        }
    )
}

/**
 * Lays out one shared card of connection details for all monitors, a second hint text, and a
 * right-aligned copy button. The caller is expected to pass a non-empty state.
 */
@Composable
fun CardInfo(
    onCopyAllClick: (List<SipMonitor>) -> Unit = {},
    state: ConnectionSipMonitorsState
) {
    Column(
        modifier = Modifier.padding(top = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp)
        ) {
            // Each monitor adds its own four-row block to the same Card, in the fixed order login,
            // password, registration service, port. Two monitors therefore give eight rows in one
            // card. Dividers come only from ConnectionInfo, so none is drawn between one monitor's
            // port row and the next monitor's login row.
            state.sipMonitorsList.forEach {
                ConnectionInfo(
                    data = listOf(
                        ConnectionData(
                            label = stringResource(id = R.string.sip_monitors_login),
                            value = it.login
                        ), ConnectionData(
                            label = stringResource(id = R.string.sip_monitors_password),
                            value = it.password
                        ), ConnectionData(
                            label = stringResource(id = R.string.sip_monitors_registration_service),
                            value = it.server
                        ), ConnectionData(
                            label = stringResource(id = R.string.sip_monitors_port),
                            value = it.port
                        ),
                    )
                )
            }

        }
        Text(
            text = stringResource(id = R.string.sip_monitors_info_text),
            modifier = Modifier
                .padding(top = 6.dp)
                .padding(horizontal = 24.dp),
            color = RainbowTheme.colors.textSecondary,
            style = TextStyle(
                fontSize = 12.sp
            )
        )
        // CenterEnd inside a full-width Box pushes the button to the trailing edge instead of
        // stretching it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // The whole monitor list goes to the callback unchanged; turning it into copyable text
            // is left to the handler.
            Button(
                onClick = { onCopyAllClick(state.sipMonitorsList) }
            ) {
                Text(
                    text = stringResource(id = R.string.copy_all),
                    style = TextStyle(
                        fontSize = 14.sp
                    ),
                    modifier = Modifier.padding(6.dp)
                )
            }
        }
    }
}

/**
 * Draws any list of label/value pairs as stacked rows on the primary background, with a
 * secondary-coloured label over a primary-coloured value. The rows are separated by thin dividers.
 */
@Composable
fun ConnectionInfo(
    data: List<ConnectionData>
) {
    Column(
        modifier = Modifier
            .background(RainbowTheme.colors.bgPrimary),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // key is the row's index and is used only to decide whether a divider follows the row.
        data.forEachIndexed { key, connectionData ->
            Column(
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = connectionData.label,
                    modifier = Modifier.padding(top = 12.dp),
                    color = RainbowTheme.colors.textSecondary,
                    style = RainbowTheme.typography.bodyMedium
                )
                Text(
                    text = connectionData.value,
                    modifier = Modifier.padding(bottom = 12.dp),
                    color = RainbowTheme.colors.textPrimary,
                    style = RainbowTheme.typography.bodyMedium
                )
            }
            // The divider sits in its own Column with a 16dp start inset, so it is indented
            // separately from the 24dp row padding.
            Column(
                modifier = Modifier.padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A divider is drawn after every row but the last. For a list of four pairs,
                // indices 0, 1 and 2 get a divider and index 3 does not, giving three dividers. An
                // empty list draws nothing.
                if (key < data.size - 1)
                    HorizontalDivider(
                        color = RainbowTheme.colors.fillSecondary,
                    )
            }
        }
    }
}
