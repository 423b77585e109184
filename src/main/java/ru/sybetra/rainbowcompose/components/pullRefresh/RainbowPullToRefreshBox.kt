package ru.sybetra.rainbowcompose.components.pullRefresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

/**
 * Обёртка, которая выполняет обновление контента при смене состояния применения жеста pull to refresh.
 *
 * @param state состояние жеста pull to refresh
 * @param isRefreshing состояние обновления
 * @param onRefresh функция, вызываемая при жесте pull to refresh
 * @param content контент, автоматически обновляемый при срабатывании жеста
 * @param modifier modifier, который будет применён к контейнеру
 * @param alignment выравнивание контента
 * @param indicator индикатор жеста, показывающий процесс жеста
 * @param threshold расстояние жеста свайпа, начиная с которого действие по его выполнению (обновление контента) считается подтвержденным
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
public fun RainbowPullToRefreshBox(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    state: PullToRefreshState = rememberPullToRefreshState(),
    alignment: Alignment = Alignment.TopStart,
    indicator: (@Composable () -> Unit)? = null,
    threshold: Dp = PullToRefreshDefaults.PositionalThreshold,
    content: @Composable BoxScope.() -> Unit,
) {
    androidx.compose.material3.pulltorefresh.PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = state,
        contentAlignment = alignment,
        indicator = {
            if (indicator == null) {
                // The default indicator reads the same state and isRefreshing as the box, so it
                // tracks the gesture. It is pinned to TopCenter whatever alignment is passed,
                // because alignment is for content only. threshold takes effect only here.
                PullToRefreshDefaults.Indicator(
                    state = state,
                    isRefreshing = isRefreshing,
                    modifier = Modifier.Companion.align(Alignment.TopCenter),
                    containerColor = RainbowTheme.colors.grey5,
                    color = RainbowTheme.colors.productAccent.copy(alpha = 0.7f),
                    maxDistance = threshold,
                )
            } else {
                // A custom indicator receives neither state nor threshold. To follow the gesture
                // it must read the same state object passed to this function.
                indicator()
            }
        },
        content = content,
    )
}
