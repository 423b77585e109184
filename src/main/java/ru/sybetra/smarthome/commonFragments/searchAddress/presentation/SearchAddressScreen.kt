/*
 * Shows an address search screen built from a single state snapshot. A search top bar sends query
 * edits back through a callback, and the body shows exactly one of five views. The checks run in a
 * fixed order: error, then loading, then blank query, then no results, and only after that the
 * suggestion list. Selection and back navigation go straight out through callbacks, and the screen
 * keeps no state of its own. A preview shows the list case with two sample suggestions.
 */
package ru.sybetra.smarthome.commonFragments.searchAddress.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.smarthome.commonFragments.searchAddress.presentation.mvi.SearchAddressScreenState
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.SearchSuggestionItem
import ru.sybetra.smarthome.compose.components.SearchTopBar

/**
 * Does no loading or filtering itself; everything shown comes from state, and every user action
 * goes out through the lambdas.
 */
@Composable
internal fun SearchAddressScreen(
    modifier: Modifier = Modifier,
    state: SearchAddressScreenState,
    onQueryChange: (String) -> Unit,
    onSelectAddress: (AddressSuggestion) -> Unit,
    onGoBack: () -> Unit,
) {

    // Each body branch must use innerPadding, either as modifier padding or as list content
    // padding, so that content does not start under the top bar.
    Scaffold(
        modifier = modifier,
        topBar = {
            SearchTopBar(
                query = state.query,
                onQueryChange = onQueryChange,
                placeholder = stringResource(R.string.address),
                onGoBack = onGoBack,
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->

        when {

            // Checked first, so the error text wins even if isLoading is true or old addresses are
            // still in the state.
            state.isError -> NoResultsText(
                text = stringResource(R.string.error_occured_try_later),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            )

            state.isLoading -> AddressShimmers(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            )

            // A query that is empty or only whitespace shows the prompt, even when the addresses
            // list still holds entries.
            state.query.isBlank() -> NoResultsText(
                text = stringResource(R.string.start_inputting_the_address),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            )

            // Reached only with a non-blank query that is not loading and has no error, so an
            // empty list here means nothing matched.
            state.addresses.isEmpty() -> NoResultsText(
                text = stringResource(R.string.could_not_find_this_address),
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
            )

            else -> Addresses(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(
                    top = innerPadding.calculateTopPadding(),
                    bottom = innerPadding.calculateBottomPadding() + (52.dp)
                ),
                addresses = state.addresses,
                onSelectAddress = onSelectAddress,
            )
        }
    }
}

@Composable
private fun NoResultsText(modifier: Modifier = Modifier, text: String) {
    // imePadding shrinks the area by the keyboard height, so the vertical centring from
    // wrapContentHeight happens in the part left visible above the keyboard.
    Text(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .imePadding()
            .wrapContentHeight(align = Alignment.CenterVertically),
        text = text,
        style = RainbowTheme.typography.bodyLarge,
        color = RainbowTheme.colors.textSecondary,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun AddressShimmers(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // Draws a fixed 20 placeholder rows in a plain Column, so they do not scroll.
        repeat(20) {
            SearchSuggestionItem.Shimmer()
        }
    }
}

/**
 * Takes the insets as contentPadding rather than as modifier padding, so rows can scroll through
 * the padded area. The caller adds 52.dp below the bottom inset.
 */
@Composable
private fun Addresses(
    modifier: Modifier,
    contentPadding: PaddingValues,
    addresses: List<AddressSuggestion>,
    onSelectAddress: (AddressSuggestion) -> Unit,
) {
    LazyColumn(
        modifier = modifier.fillMaxSize().imePadding(),
        contentPadding = contentPadding,
    ) {
        // The key is each suggestion's full text, so two suggestions with the same full text
        // cannot share the list, because LazyColumn rejects duplicate keys. Rows are always drawn
        // unselected.
        itemsIndexed(
            items = addresses,
            key = { _, address -> address.full },
        ) { index, address ->
            SearchSuggestionItem.Address(
                selected = false,
                address = address,
                onSelect = { onSelectAddress(address) },
            )
        }
    }
}


@Preview
@Composable
fun SearchAddressScreenPreview() {
    SmarthomeTheme {
        // A non-blank query with no loading, no error and two addresses falls through every check
        // to the list branch.
        SearchAddressScreen(
            state = SearchAddressScreenState(
                query = "1",
                isLoading = false,
                isError = false,
                addresses = listOf(
                    AddressSuggestion("Республика Башкортостан"),
                    AddressSuggestion("Уфа"),
                ),
            ),
            onQueryChange = {},
            onGoBack = {},
            onSelectAddress = {},
        )
    }
}
