/*
 * Renders the support contact screen from a SupportInfoUiState and turns user taps into
 * SupportInfoIntent values or a back callback. SupportScreen picks one of three bodies: shimmer
 * rows while loading, an error page with a retry button, or the phone and social lists. All three
 * share the padding computed from the Scaffold's inner padding. Phone rows and social rows both go
 * through SupportItem, inside separate RainbowBubble groups, and each group is shown only when its
 * list is non-empty. The preview at the end builds a fully loaded state with one social entry for
 * each SocialNetwork value.
 */
package ru.sybetra.smarthome.profile.support.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.card.RainbowCard
import ru.sybetra.rainbowcompose.components.item.Item
import ru.sybetra.rainbowcompose.components.text.RainbowText
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.foundation.RainbowTypography
import ru.sybetra.rainbowcompose.modifiers.withShimmer
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.components.StatusPageContent
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.profile.support.presentation.components.SupportItem
import ru.sybetra.smarthome.profile.support.presentation.models.PhoneUi
import ru.sybetra.smarthome.profile.support.presentation.models.SocialNetwork
import ru.sybetra.smarthome.profile.support.presentation.models.SocialUi
import ru.sybetra.smarthome.profile.support.presentation.models.SupportInfoUi
import ru.sybetra.smarthome.profile.support.presentation.models.SupportInfoUiState
import ru.sybetra.smarthome.profile.support.presentation.mvi.SupportInfoIntent

/**
 * Number of shimmer rows drawn while loading; only the last index, 9, is flagged as the last item.
 */
private const val SHIMMER_COUNT = 10

/**
 * Stateless: it reads everything from state and reports actions through onIntent and onGoBack, so
 * any reload or navigation happens in the caller.
 */
@Composable
fun SupportScreen(
    state: SupportInfoUiState,
    onIntent: (SupportInfoIntent) -> Unit,
    onGoBack: () -> Unit,
) {
    // The pinned behavior keeps the app bar in place. Its nestedScrollConnection is attached to
    // the Scaffold below so the bar can react to the body's scrolling.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // A null supportInfo becomes empty lists, so a state with no flags set and no data renders an
    // empty scrolling column rather than failing.
    val phones = state.supportInfo?.phones ?: emptyList()
    val socials = state.supportInfo?.socials ?: emptyList()

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            RainbowAppBar(
                titleText = stringResource(R.string.prof_communication_with_support),
                onBackClick = onGoBack,
                scrollBehavior = scrollBehavior,
            )
        },
        containerColor = RainbowTheme.colors.bgSecondary,

        ) { paddingValues ->
        val defaultPadding = paddingValues.getDefaultPadding()

        // Order matters: isLoading is tested first, so a state with both isLoading and isError
        // true shows shimmers, and the error page appears only once loading is false.
        when {
            state.isLoading ->
                SupportInfoShimmers(defaultPadding)

            // The retry button only sends Refresh through onIntent; this screen never changes
            // state itself.
            state.isError ->
                StatusPageContent.Error(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(defaultPadding),
                    title = stringResource(R.string.page_temporarily_unavailable),
                    text = stringResource(R.string.try_again_later),
                    buttonText = stringResource(R.string.update),
                    onButtonClick = { onIntent(SupportInfoIntent.Refresh) },
                )

            else -> SupportInfoSection(
                commonPadding = defaultPadding,
                phones = phones,
                socials = socials,
                onPhoneClick = { onIntent(SupportInfoIntent.OnPhoneClick(it)) },
                onSocialClick = { onIntent(SupportInfoIntent.OnSocialClick(it)) },
            )
        }
    }
}

/**
 * Combines the Scaffold's inner padding, which includes the top bar's height, with fixed dp values
 * through withDefaultContentPadding, so every branch starts below the app bar.
 */
@Composable
private fun PaddingValues.getDefaultPadding() =
    withDefaultContentPadding(
        16.dp,
        32.dp,
        16.dp,
    )

/**
 * Scrolls vertically because the phones and socials together can be taller than the screen.
 * verticalScroll comes before padding, so the padding scrolls along with the content.
 */
@Composable
private fun SupportInfoSection(
    commonPadding: PaddingValues,
    phones: List<PhoneUi>,
    socials: List<SocialUi>,
    onPhoneClick: (String) -> Unit,
    onSocialClick: (SocialUi) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(commonPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Each section is skipped when its list is empty, and each carries its own 32 dp bottom
        // gap, so a gap exists only after a section that is shown.
        if (phones.isNotEmpty()) {
            PhonesSection(
                modifier = Modifier.padding(bottom = 32.dp),
                phones = phones,
                onPhoneClick = onPhoneClick
            )
        }
        if (socials.isNotEmpty()) {
            SocialsSection(
                modifier = Modifier.padding(bottom = 32.dp),
                socials = socials,
                onSocialClick = onSocialClick
            )
        }
    }
}

@Composable
private fun PhonesSection(
    phones: List<PhoneUi>,
    onPhoneClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    RainbowBubble(modifier = modifier) {
        // Destructures each PhoneUi by component order. The click sends only the number string,
        // not the whole PhoneUi, to OnPhoneClick.
        phones.forEach { (number, info) ->
            SupportItem(
                title = number,
                subtitle = info,
                onClick = { onPhoneClick(number) },
                icon = R.drawable.ic_m_outline_call
            )
        }
    }
}

@Composable
private fun SocialsSection(
    socials: List<SocialUi>,
    onSocialClick: (SocialUi) -> Unit,
    modifier: Modifier = Modifier,
) {
    RainbowBubble(modifier = modifier) {
        // The row title comes from the network's displayName string resource, not from link or
        // extra, and the click passes the whole SocialUi to OnSocialClick.
        socials.forEach { social ->
            SupportItem(
                title = stringResource(social.socialNetwork.displayName),
                onClick = { onSocialClick(social) },
                icon = social.socialNetwork.iconId
            )
        }
    }
}

/**
 * Uses the same fill, scroll and padding as SupportInfoSection, with all rows held in a single
 * bubble.
 */
@Composable
private fun SupportInfoShimmers(
    commonPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(commonPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        RainbowBubble {
            repeat(SHIMMER_COUNT) {
                // True only when it equals SHIMMER_COUNT - 1, e.g. index 9 of 0..9, so RainbowCard
                // gets a distinct flag for the final row.
                val isLastItem = it == SHIMMER_COUNT - 1
                Item(modifier = Modifier.withShimmer(visible = true)) {
                    RainbowCard(
                        modifier = Modifier.fillMaxSize(),
                        shimmer = true,
                        body = {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(3.dp),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // The two texts, in the titleMedium and bodyMedium styles, give
                                // each shimmering card a two-line body spaced 3 dp apart.
                                RainbowText(
                                    text = "+7 (000) 000-00-00",
                                    style = RainbowTheme.typography.titleMedium,
                                )

                                RainbowText(
                                    text = "Звонки не взимается",
                                    style = RainbowTheme.typography.bodyMedium,
                                )
                            }
                        },
                        startIconRes = R.drawable.ic_m_shape,
                        endIconRes = R.drawable.ic_mint_arrow_right,
                        isLastItem = isLastItem,
                    )
                }
            }
        }
    }
}

/**
 * Preview of a loaded state. Neither flag is set, so the when in SupportScreen reaches its else
 * branch and both sections render.
 */
@Composable
@Preview
private fun SupportScreenPreview() {
    val dummyPhones = listOf(
        PhoneUi(
            number = "8 (000) 000-00-01",
            info = "Телефон поддержки"
        ),
        PhoneUi(
            number = "8 (000) 000-00-02",
            info = "Бесплатная линия"
        )
    )

    // One SocialUi per SocialNetwork entry shows every network's icon and name. SocialsSection
    // reads only socialNetwork, so link and extra don't change what is drawn.
    val dummySocials = SocialNetwork.entries.map {
        SocialUi(
            url = "",
            typeSocial = "support",
            socialNetwork = it
        )
    }

    val dummyState = SupportInfoUiState(
        isLoading = false,
        isError = false,
        supportInfo = SupportInfoUi(
            phones = dummyPhones,
            socials = dummySocials
        )
    )

    SmarthomeTheme {
        SupportScreen(
            state = dummyState,
            onIntent = {},
            onGoBack = {}
        )
    }
}
