/*
 * Renders the app-language settings screen as a scrolling list: one "same as device" row first,
 * then one radio row per language in the state. The screen keeps no state of its own. It reads the
 * selection from AppSettingsLanguageState and reports taps through callbacks: onResetToSystem for
 * the device row, onLanguageSelect with a language's locale string, and onGoBack for the app bar.
 * When isSystemLanguage is true only the device row is selected; otherwise only the row whose
 * locale equals currentLanguage is.
 */
package ru.sybetra.smarthome.profile.settings.presentation.language

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.utils.clipWithBubbleBasedOnPosition
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.profile.profile.model.LanguageModel
import ru.sybetra.smarthome.profile.settings.presentation.component.AppSettingsRadioItem
import ru.sybetra.smarthome.profile.settings.presentation.language.model.AppLanguage
import ru.sybetra.smarthome.profile.settings.presentation.language.model.AppLanguage.Companion.getEnglishTitle
import ru.sybetra.smarthome.profile.settings.presentation.language.model.AppSettingsLanguageState

/**
 * Bubble position of the leading device row; the language rows therefore start at position 1.
 */
private const val DEFAULT_ITEM_POSITION = 0

@Composable
internal fun LanguageScreen(
    state: AppSettingsLanguageState,
    onLanguageSelect: (String) -> Unit,
    onResetToSystem: () -> Unit,
    onGoBack: () -> Unit,
) {
    // The same behavior object goes to the Scaffold's nested scroll and to the app bar, so the bar
    // reacts to scrolling in the list.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // Captured outside the lazy item lambdas so each language row can build its English subtitle
    // from it.
    val context = LocalContext.current

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.app_language),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    innerPadding
                        .withDefaultContentPadding(
                            horizontal = 16.dp,
                            top = 32.dp,
                            bottom = 16.dp,
                        ),
                ),
        ) {
            // A fixed row that comes before every language, so it is shown even when the languages
            // list is empty.
            item {
                AppSettingsRadioItem(
                    text = stringResource(R.string.same_as_device),
                    selected = state.isSystemLanguage,
                    onClick = onResetToSystem,
                    modifier = Modifier.clipWithBubbleBasedOnPosition(
                        position = DEFAULT_ITEM_POSITION,
                        listSize = state.languages.size,
                    ),
                )
            }

            // Each language row's bubble position is shifted by one because the device row takes
            // position 0. For example, the third language (index 2) gets position 3.
            itemsIndexed(state.languages) { index, model ->
                val language = AppLanguage.fromLocale(model.local)
                val title = stringResource(language.titleRes)
                // Shown as the subtitle under the title, which is resolved from the language's own
                // string resource.
                val englishTitle = language.getEnglishTitle(context)
                val selected = isSelectedLanguage(state, model)
                AppSettingsRadioItem(
                    text = title,
                    subtitle = englishTitle,
                    selected = selected,
                    onClick = { onLanguageSelect(model.local) },
                    modifier = Modifier.clipWithBubbleBasedOnPosition(
                        position = index + 1,
                        listSize = state.languages.size,
                    ),
                )
            }
        }
    }
}

/**
 * If the system language is in use, this returns false for every row, even one whose locale
 * matches currentLanguage. This keeps the device row as the only selected row.
 */
private fun isSelectedLanguage(
    state: AppSettingsLanguageState,
    languageModel: LanguageModel,
): Boolean {
    return !state.isSystemLanguage && languageModel.local == state.currentLanguage
}

@Preview(showSystemUi = true)
@Composable
private fun LanguageScreenPreview() {
    // Builds a state with a single language and no other arguments, so the preview depends on the
    // constructor defaults for the remaining fields.
    val list = listOf(
        LanguageModel("ba", ""),
    )

    SmarthomeTheme {
        LanguageScreen(
            state = AppSettingsLanguageState(list),
            onLanguageSelect = {},
            onResetToSystem = {},
            onGoBack = {},
        )
    }
}
