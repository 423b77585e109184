/*
 * Shows a modal bottom sheet with a title and a scrollable list of countries taken from
 * CountrySelectScreenState. The public composable owns the sheet state and wraps the private list
 * in RainbowBottomSheet. A row tap first reports the country id to the caller, then animates the
 * sheet closed, and only then calls the dismiss callback. The list and header composables hold no
 * state; they only render rows and pass clicks upward.
 */
package ru.sybetra.smarthome.authorization.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import ru.sybetra.authmodule.Models.CountryModel
import ru.sybetra.rainbowcompose.components.bottomSheet.RainbowBottomSheet
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.authorization.model.CountrySelectScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding

@Composable
fun SelectCountryBottomSheet(
    state: CountrySelectScreenState,
    onCountrySelected: (countryId: Int) -> Unit,
    onDismissRequest: () -> Unit,
) {
    // Skipping the partially expanded state makes the sheet open fully, and hide() go straight to
    // hidden without stopping halfway.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // This scope is tied to the composition, so a pending hide is cancelled if the sheet leaves
    // the screen; invokeOnCompletion still fires on cancellation, so the dismiss callback runs
    // either way.
    val scope = rememberCoroutineScope()

    RainbowBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = sheetState,
    ) {
        // The selection is reported before the hide starts, so the caller gets the id even if the
        // animation is interrupted.
        SelectCountryDialog(
            modifier = Modifier,
            countryList = state.countries,
            onClickCountry = { countryId ->
                onCountrySelected.invoke(countryId)
                // Dismiss only after the hide animation has finished
                scope.launch {
                    sheetState.hide()
                }.invokeOnCompletion { onDismissRequest.invoke() }
            }
        )
    }
}

@Composable
private fun SelectCountryDialog(
    modifier: Modifier = Modifier,
    countryList: List<CountryModel>,
    onClickCountry: (countryId: Int) -> Unit,
) {
    // The background is set here so the header and the list share the surface colour; the caller's
    // modifier goes only to the LazyColumn.
    Column(
        modifier = Modifier.background(RainbowTheme.colors.surface)
    ) {
        DialogHeader(
            title = stringResource(R.string.select_country)
        )
        LazyColumn(
            modifier = modifier.fillMaxWidth(),
            contentPadding = PaddingValues().withDefaultContentPadding(),
        ) {
            // Rows follow list order with no key, so a duplicate model shows twice and an empty
            // list leaves only the header.
            items(countryList) { model ->
                RainbowListItem(
                    title = model.nameWithDefaultLocale,
                    modifier = Modifier,
                    onClick = { onClickCountry.invoke(model.id) },
                )
            }
        }
    }
}

@Composable
private fun DialogHeader(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        text = title,
        color = RainbowTheme.colors.textPrimary,
        style = RainbowTheme.typography.headlineSmall,
        textAlign = TextAlign.Start,
    )
    // DialogHeader emits two siblings into the caller's Column, so this gap sits between the title
    // and the list.
    Spacer(modifier = Modifier.height(16.dp))
}

@Preview
@Composable
private fun SelectCountryBottomSheetPreview() {
    // Only name_en is set, so every other field keeps its CountryModel default.
    val countries = listOf(
        CountryModel().apply {
            name_en = "Russia"
        },
        CountryModel().apply {
            name_en = "Kazakhstan"
        },
        CountryModel().apply {
            name_en = "Армения"
        },
        CountryModel().apply {
            name_en = "Южная Корея"
        },
        CountryModel().apply {
            name_en = "Китай"
        },
        CountryModel().apply {
            name_en = "Бульбазавр"
        },
        CountryModel().apply {
            name_en = "Пикачу"
        },
        CountryModel().apply {
            name_en = "Дух бесплодный"
        },
    )

    SmarthomeTheme {
        // The preview draws the list without the sheet, so no sheet state or coroutine scope is
        // needed.
        SelectCountryDialog(
            countryList = countries,
            onClickCountry = {},
        )
    }
}
