/*
 * Builds the stateless country selection step of authorization. Everything shown comes from
 * CountrySelectScreenState and a few flags, and every user action is passed up through a callback.
 * The flow runs as follows: a tap on CountryButton calls showCountrySelectDialog, the caller
 * updates the state, and SelectCountryBottomSheet appears; the chosen country comes back through
 * onCountrySelected and closing comes back through onDismissRequest. The column below shows the
 * app icon, the welcome texts, the current country and a login button that calls
 * onNavigateNextScreen.
 */
package ru.sybetra.smarthome.authorization.screens

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.button.RainbowFilledButton
import ru.sybetra.rainbowcompose.components.snackbar.RainbowSnackbarHostState
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.components.SelectCountryBottomSheet
import ru.sybetra.smarthome.authorization.model.CountrySelectScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.AppIcon

/**
 * When snackbarHostState is null, the snackbarHost slot emits nothing, so the screen works without
 * a snackbar host.
 */
@Composable
fun CountrySelectionScreen(
    state: CountrySelectScreenState,
    snackbarHostState: SnackbarHostState?,
    @DrawableRes countryFlag: Int,
    isEnabledSelectCountryButton: Boolean,
    onCountrySelected: (Int) -> Unit,
    onDismissRequest: () -> Unit,
    onNavigateNextScreen: () -> Unit,
    showCountrySelectDialog: () -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        snackbarHost = {
            snackbarHostState?.let { RainbowSnackbarHostState(it) }
        },
        containerColor = RainbowTheme.colors.bgPrimary
    ) { innerPadding ->
        // Показываем диалог выбора страны после загрузки
        if (state.isShowListCountryDialog && state.shouldShowDialogAfterLoad) {
            SelectCountryBottomSheet(
                state = state,
                onCountrySelected = onCountrySelected,
                onDismissRequest = onDismissRequest
            )
        }

        // innerPadding from the Scaffold is passed on as values, so the content stays clear of the
        // scaffold's insets and snackbar area.
        CountrySelectionContent(
            state = state,
            countryFlag = countryFlag,
            isEnabledSelectCountryButton = isEnabledSelectCountryButton,
            values = innerPadding,
            onNavigateNextScreen = onNavigateNextScreen,
            showCountrySelectDialog = showCountrySelectDialog,
            modifier = modifier
        )
    }
}

/**
 * Lays out the visible page. It reads only state.currentCountry, state.defaultCountry and
 * state.isLoading; all actions are forwarded to the callbacks.
 */
@Composable
private fun CountrySelectionContent(
    state: CountrySelectScreenState,
    @DrawableRes countryFlag: Int,
    isEnabledSelectCountryButton: Boolean,
    values: PaddingValues,
    onNavigateNextScreen: () -> Unit,
    showCountrySelectDialog: () -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(values)
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // This fixed 64dp top gap keeps the icon away from the top edge even when there is no
        // spare height.
        Spacer(modifier = Modifier.height(64.dp))
        // This weighted spacer and the one after CountryButton split the leftover height equally,
        // which centres the icon, texts and button in the free space. For example, 400dp of
        // leftover height gives 200dp above and 200dp below.
        Spacer(modifier = Modifier.weight(1f))

        AppIcon()
        WelcomeTexts()
        // When currentCountry is null, the title falls back to the string resource whose id is
        // state.defaultCountry.
        CountryButton(
            isEnabledSelectCountryButton = isEnabledSelectCountryButton,
            title = state.currentCountry?.nameWithDefaultLocale ?: stringResource(id = state.defaultCountry),
            countryFlag = countryFlag,
            onButtonClick = showCountrySelectDialog
        )

        // This is the lower half of the weighted pair, and it pushes the login box toward the
        // bottom.
        Spacer(modifier = Modifier.weight(1f))

        // Кнопка навигации на экран входа
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.BottomEnd
        ) {
            RainbowFilledButton(
                text = stringResource(R.string.login),
                onClick = onNavigateNextScreen,
                isLoading = state.isLoading,
            )
        }

        // Keeps a fixed 32dp margin under the login button.
        Spacer(modifier = Modifier.height(32.dp))
    }
}


/**
 * Stacks the centred title and subtitle, 16dp and 4dp below the element above each one.
 */
@Composable
private fun WelcomeTexts() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.welcome_text_title),
            color = RainbowTheme.colors.textPrimary,
            style = RainbowTheme.typography.titleLarge,
            textAlign = TextAlign.Center
        )

        Text(
            modifier = Modifier.padding(top = 4.dp),
            text = stringResource(R.string.welcom_text_subtitle),
            color = RainbowTheme.colors.textSecondary,
            textAlign = TextAlign.Center,
            style = RainbowTheme.typography.bodyLarge
        )
    }
}


/**
 * isEnabledSelectCountryButton defaults to true. When it is false, the button shows no chevron and
 * ignores taps.
 */
@Composable
private fun CountryButton(
    isEnabledSelectCountryButton: Boolean = true,
    title: String,
    @DrawableRes countryFlag: Int,
    onButtonClick: () -> Unit
) {
    // The lambda wraps onButtonClick, so the callback runs with no arguments on each tap.
    Button(
        onClick = { onButtonClick() },
        modifier = Modifier.padding(top = 24.dp),
        enabled = isEnabledSelectCountryButton,
        colors = ButtonDefaults.buttonColors(
            containerColor = RainbowTheme.colors.fillPrimary,
            disabledContainerColor = RainbowTheme.colors.fillPrimary
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                modifier = Modifier.clip(RoundedCornerShape(8.dp)),
                painter = painterResource(countryFlag),
                contentDescription = null
            )
            Text(
                text = title,
                modifier = Modifier.padding(start = 6.dp),
                color = RainbowTheme.colors.textSecondary,
                style = RainbowTheme.typography.labelLarge,
                textAlign = TextAlign.Center
            )

            // The chevron is drawn only while the button is enabled, so it shows that tapping
            // opens the list.
            if (isEnabledSelectCountryButton) {
                Icon(
                    modifier = Modifier.padding(start = 6.dp),
                    painter = painterResource(R.drawable.ic_m_outline_chevron_down),
                    contentDescription = null,
                    tint = RainbowTheme.colors.textSecondary
                )
            }
        }
    }
}


/**
 * This is the design-time preview. It renders ShowPreview inside SmarthomeTheme.
 */
@Preview
@Composable
fun CountrySelectionScreenPreview() {
    SmarthomeTheme {
        ShowPreview()
    }
}
