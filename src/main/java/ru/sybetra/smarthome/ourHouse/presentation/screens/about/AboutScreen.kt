/*
 * Renders a read-only page of a management company's contact and company details from an
 * OurHouseState, and the caller handles every navigation and external action through callbacks.
 * AboutScreen forwards to AboutContent, which builds the scaffold and app bar and hands
 * state.company to ManagementCompanyContent. That column stacks a header, the contact section and
 * the company section. Each section reads nullable company fields as empty strings and drops
 * itself entirely when all its fields are empty; otherwise it shows one CardItem per non-empty
 * field, and tapping a card passes the displayed string to the matching callback.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.about

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.sybetra.rainbowcompose.components.appBar.RainbowAppBar
import ru.sybetra.rainbowcompose.components.bubble.RainbowBubble
import ru.sybetra.rainbowcompose.components.header.RainbowHeader
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItem
import ru.sybetra.rainbowcompose.components.listItem.RainbowListItemDefaults
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.R
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.withDefaultContentPadding
import ru.sybetra.smarthome.ourHouse.presentation.models.CompanyUi
import ru.sybetra.smarthome.ourHouse.presentation.screens.main.model.OurHouseState

/**
 * Public entry point that adds no behaviour of its own, so callers only supply the state and the
 * four callbacks.
 */
@Composable
fun AboutScreen(
    state: OurHouseState,
    onLinkClick: (String) -> Unit,
    onMailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    onGoBack: () -> Unit,
) {
    AboutContent(
        state = state,
        onLinkClick = onLinkClick,
        onMailClick = onMailClick,
        onPhoneClick = onPhoneClick,
        onGoBack = onGoBack,
    )
}

/**
 * Only state.company is read from the state; a null company yields the app bar and header with
 * both sections hidden.
 */
@Composable
private fun AboutContent(
    state: OurHouseState,
    onLinkClick: (String) -> Unit,
    onMailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    onGoBack: () -> Unit,
) {
    // The same behaviour object must go to both the app bar and the Scaffold's nestedScroll
    // modifier; without that link the bar would not receive the content's scroll events.
    val topAppBarScrollBehavior = TopAppBarDefaults.pinnedScrollBehavior()
    // The app bar and the Scaffold container both use bgSecondary, so the bar matches the page
    // background.
    Scaffold(
        topBar = {
            RainbowAppBar(
                title = stringResource(R.string.about_management_company),
                onBackClick = onGoBack,
                scrollBehavior = topAppBarScrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(containerColor = RainbowTheme.colors.bgSecondary)
            )
        },
        modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        containerColor = RainbowTheme.colors.bgSecondary,
    ) { innerPadding ->
        ManagementCompanyContent(
            paddingValues = innerPadding,
            company = state.company,
            onOpenLinkClick = onLinkClick,
            onMailClick = onMailClick,
            onPhoneClick = onPhoneClick,
        )
    }
}

@Composable
private fun ManagementCompanyContent(
    paddingValues: PaddingValues,
    company: CompanyUi?,
    onOpenLinkClick: (String) -> Unit,
    onMailClick: (String) -> Unit,
    onPhoneClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The Scaffold's innerPadding is passed through withDefaultContentPadding before being
    // applied. Because padding comes after verticalScroll in the chain, it sits inside the
    // scrollable area and scrolls with the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(paddingValues.withDefaultContentPadding(16.dp, 32.dp, 16.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The contact header is always drawn, even when ContactInfoSection below returns without
        // drawing anything.
        RainbowHeader(text = stringResource(R.string.contact_info))
        ContactInfoSection(
            company = company,
            onPhoneClick = onPhoneClick,
            onMailClick = onMailClick,
        )
        CompanyInfoSection(
            company = company,
            onOpenLinkClick = onOpenLinkClick,
        )
        // Fixed trailing space after the last section, added on top of the 32.dp bottom padding
        // that each drawn section already carries.
        Spacer(modifier = Modifier.height(52.dp))
    }
}

/**
 * Shows up to three rows in a fixed order: phone, emergency phone, then email. Both phone rows
 * call onPhoneClick, so the callback can only tell them apart by the number it receives.
 */
@Composable
private fun ContactInfoSection(
    company: CompanyUi?,
    onPhoneClick: (String) -> Unit,
    onMailClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // orEmpty turns both a null company and a null field into "", so the checks below only need
    // isEmpty; for example, company = null gives three empty strings and the early return.
    val phoneNumber = company?.phone.orEmpty()
    val emergencyPhone = company?.dispatcherPhone.orEmpty()
    val mail = company?.email.orEmpty()
    // Returning here also skips the bubble's 32.dp bottom padding, so an empty section leaves no
    // gap.
    if (hasNoData(phoneNumber, emergencyPhone, mail)) return
    RainbowBubble(modifier = modifier.padding(bottom = 32.dp)) {
        // Each row is checked on its own: with phone "" and email "a@b", only the email row is
        // drawn inside the bubble.
        if (phoneNumber.isNotEmpty()) {
            CardItem(
                titleRes = R.string.contact_phone_number,
                subtitle = phoneNumber,
                onClick = { onPhoneClick(phoneNumber) },
            )
        }
        if (emergencyPhone.isNotEmpty()) {
            CardItem(
                titleRes = R.string.emergency_phone_number,
                subtitle = emergencyPhone,
                onClick = { onPhoneClick(emergencyPhone) },
            )
        }
        if (mail.isNotEmpty()) {
            CardItem(
                titleRes = R.string.mail,
                subtitle = mail,
                onClick = { onMailClick(mail) },
            )
        }
    }
}

/**
 * Name and address rows get no onClick and use accent = false, so they render in the secondary
 * text color; only the site row acts on a tap, passing the site string to onOpenLinkClick.
 */
@Composable
private fun CompanyInfoSection(
    company: CompanyUi?,
    modifier: Modifier = Modifier,
    onOpenLinkClick: (String) -> Unit,
) {
    val name = company?.title.orEmpty()
    val site = company?.site.orEmpty()
    val legalAddress = company?.address.orEmpty()
    // Same rule as the contact section: the bubble appears only if at least one of title, site or
    // address is non-empty.
    if (hasNoData(name, site, legalAddress)) return
    RainbowBubble(modifier = modifier.padding(bottom = 32.dp)) {
        if (name.isNotEmpty()) {
            CardItem(
                titleRes = R.string.name,
                subtitle = name,
                accent = false,
            )
        }
        if (site.isNotEmpty()) {
            CardItem(
                titleRes = R.string.site,
                subtitle = site,
                onClick = { onOpenLinkClick(site) },
            )
        }
        if (legalAddress.isNotEmpty()) {
            CardItem(
                titleRes = R.string.address,
                subtitle = legalAddress,
                accent = false
            )
        }
    }
}

/**
 * onClick receives the subtitle as its argument; the sections' lambdas ignore it and use their
 * captured value, which is the same string. When onClick is null, the list item still gets a
 * lambda that does nothing on tap. accent picks productAccent for actionable rows and
 * textSecondary for the rest.
 */
@Composable
private fun CardItem(
    @StringRes titleRes: Int,
    subtitle: String,
    modifier: Modifier = Modifier,
    onClick: ((String) -> Unit)? = null,
    accent: Boolean = true,
) {
    // The rounded 4.dp clip is chained after any modifier the caller supplies.
    RainbowListItem(
        text = stringResource(titleRes),
        supportingText = subtitle,
        onClick = { onClick?.invoke(subtitle) },
        modifier = modifier.clip(shape = RoundedCornerShape(4.dp)),
        colors = RainbowListItemDefaults.colors(
            supportingColor = if (accent) RainbowTheme.colors.productAccent else RainbowTheme.colors.textSecondary,
        ),
    )
}

/**
 * True only when every value is empty; for example, ("", "", "x") returns false. With no
 * arguments, all() returns true, but every call here passes three values.
 */
private fun hasNoData(vararg values: String): Boolean {
    return values.all { value -> value.isEmpty() }
}

@Composable
private fun AboutPreview() {
    val testState = CompanyUi(
        id = 0,
        address = "Город, ул. Примерная 1",
        site = "https://www.google.com",
        title = "УК Тест",
        email = "test@mail.ru",
        phone = "",
        dispatcherPhone = "",
        companyAddress = "Город, ул. Примерная 1",
        imageUrl = "",
        houseId = 0,
        porchId = 0,
        flatId = 0,
        pleaCount = 0,
        chatCount = 0,
        isShowAbout = true
    )
    SmarthomeTheme {
        ManagementCompanyContent(
            paddingValues = PaddingValues(0.dp),
            company = testState,
            onOpenLinkClick = {},
            onMailClick = {},
            onPhoneClick = {},
            modifier = Modifier.padding(16.dp)
        )
    }
}

@Preview
@Composable
private fun AboutPreviewWithMissingData() {
    // Phone and dispatcher phone are empty, so the contact section draws only the mail row while
    // the company section draws all three rows; banned is set, but nothing on this screen reads
    // it.
    val testState = CompanyUi(
        id = 0,
        address = "Город, ул. Примерная 1",
        site = "https://www.google.com",
        title = "УК Тест",
        email = "test@mail.ru",
        phone = "",
        dispatcherPhone = "",
        companyAddress = "Город, ул. Примерная 1",
        imageUrl = "",
        houseId = 0,
        porchId = 0,
        flatId = 0,
        pleaCount = 0,
        chatCount = 0,
        isShowAbout = false
    )
    // Calls ManagementCompanyContent directly with zero padding, so the preview shows the body
    // without the Scaffold and app bar.
    SmarthomeTheme {
        ManagementCompanyContent(
            paddingValues = PaddingValues(0.dp),
            company = testState,
            onOpenLinkClick = {},
            onMailClick = {},
            onPhoneClick = {},
            modifier = Modifier.padding(16.dp)
        )
    }
}
