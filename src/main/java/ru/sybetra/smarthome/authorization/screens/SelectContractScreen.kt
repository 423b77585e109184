/*
 * Shows the user's contracts as a scrollable list and reports the one the user taps. The top app
 * bar and the list share one pinned scroll behavior, so list scrolling reaches the bar through
 * nested scroll. Each row's clip depends only on its index and the list's last index. Tapping a
 * row passes the Int that ContractItem hands to its action straight on to onSelectContract. A
 * preview renders the screen with five sample contracts inside the app theme.
 */
package ru.sybetra.smarthome.authorization.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.sybetra.authmodule.Models.auth.AuthContract
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.components.ContractItem
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding

/**
 * Экран отображения списка договоров пользователя для выбора.
 * */
@Composable
fun SelectContractScreen(
    contract: List<AuthContract>,
    onSelectContract: (id: Int) -> Unit,
    onGoBack: () -> Unit,
) {
    // Created once and shared by the Scaffold's nestedScroll modifier and the app bar, so both
    // react to the same scroll state.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()

    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Верхний бар с кнопкой возврата.
                RainbowAppBar(
                    title = stringResource(id = R.string.select_contract),
                    onBackClick = onGoBack,
                    scrollBehavior = scrollBehavior,
                )
            }
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->

        // Стандартный отступ содержимого. Сверху 24dp
        val contentPadding = innerPadding.withDefaultContentPadding(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
        )

        // Вертикальный список договоров пользователя.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding,
        ) {
            // Rows are addressed by position without keys, so reordering the contracts changes
            // each row's clip. With three contracts, lastIndex is 2 and the rows are clipped as
            // positions 0, 1 and 2 of 2. An empty list renders no rows, so a lastIndex of -1 is
            // never used.
            items(contract.size) { index ->
                val contractModifier = Modifier.clipWithBubbleBasedOnPosition(index, contract.lastIndex)
                // onSelectContract receives the value that ContractItem gives its action, not the
                // row index.
                ContractItem(modifier = contractModifier, contract = contract[index], onClick = { onSelectContract(it) })
            }
        }
    }
}

@SmarthomeTextPreview
@Composable
private fun SelectContractScreenPreview() {
    // The five entries are identical, so the preview shows only how the rows stack and clip.
    val listTest = listOf(
        AuthContract().apply { title = "Договор 123456" },
        AuthContract().apply { title = "Договор 123456" },
        AuthContract().apply { title = "Договор 123456" },
        AuthContract().apply { title = "Договор 123456" },
        AuthContract().apply { title = "Договор 123456" },
    )
    SmarthomeTheme() {
        SelectContractScreen(
            contract = listTest,
            onSelectContract = {},
            onGoBack = {},
        )
    }
}
