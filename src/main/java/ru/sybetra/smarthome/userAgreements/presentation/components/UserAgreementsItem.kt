/*
 * Renders one user agreement as a row: a checkbox beside the agreement text, with link and color
 * markup applied, and an optional divider underneath. The row holds no state of its own, because
 * the caller passes `checked` and gets new values back through `onCheckedChange`. `AgreementText`
 * chains a link decorator and a color decorator, then applies the chain to the raw text in one
 * call. The preview drives two sample agreements from a state map keyed by list position.
 */
package ru.sybetra.smarthome.userAgreements.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.sybetra.rainbowcompose.foundation.RainbowPalette
import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.smarthome.compose.SmarthomeTheme
import ru.sybetra.smarthome.compose.getDefaultSmarthomeDarkColorPalette
import ru.sybetra.smarthome.compose.text.withColor
import ru.sybetra.smarthome.compose.text.withLink
import ru.sybetra.smarthome.compose.text.TextDecorator
import ru.sybetra.smarthome.userAgreements.domain.model.UserAgreement

/**
 * `modifier` is applied to both the row and the divider, so any size or padding the caller adds
 * affects both.
 */
@Composable
fun UserAgreementItem(
    modifier: Modifier = Modifier,
    showDivider: Boolean = false,
    agreement: UserAgreement,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    // The caller's modifier comes before the inner paddings, so the caller's padding sits outside
    // the row's own 4dp vertical, 16dp start and 4dp end insets.
    Row(
        modifier = modifier
            .padding(vertical = 4.dp)
            .padding(start = 16.dp, end = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Aligning to the top overrides the row's vertical centering, so with multi-line text the
        // checkbox stays level with the first line.
        Checkbox(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.align(Alignment.Top),
            colors = CheckboxDefaults.colors(
                checkedColor = RainbowTheme.colors.productAccent,
                uncheckedColor = RainbowTheme.colors.grey2,
                checkmarkColor = RainbowTheme.colors.white,
            ),
        )
        Spacer(Modifier.width(8.dp))
        AgreementText(agreement)
    }
    // The divider is emitted after the row, not inside it, so it lands in whatever layout the
    // caller placed this item in, inset at the start by `size.s16`.
    if (showDivider) HorizontalDivider(
        modifier = modifier
            .padding(start = RainbowTheme.size.s16),
        color = RainbowTheme.colors.fillSecondary,
    )
}

@Composable
private fun AgreementText(agreement: UserAgreement) {
    // The link decorator, built from the agreement's links, is wrapped by a color decorator for
    // text between `[color]` and `[/color]`. `decorate` then runs once, on the combined chain.
    val linked = TextDecorator.withLink(agreement.links)
    val withColor = linked.withColor(
        color = RainbowTheme.colors.productAccent,
        tags = "[color]" to "[/color]",
    )
    Text(
        text = withColor.decorate(agreement.text),
        color = RainbowTheme.colors.textPrimary,
        style = RainbowTheme.typography.bodyMedium,
    )
}

@Preview(name = "AgreementsComponent", heightDp = 220, device = "spec:width=367dp,height=220dp,dpi=320")
@Preview(group = "Dark", name = "AgreementsComponent", heightDp = 220, device = "spec:width=367dp,height=220dp,dpi=320")
@Composable
fun AgreementsComponentPreview() = SmarthomeTheme(
    darkColors = getDefaultSmarthomeDarkColorPalette(background = RainbowPalette.black),
) {
    val agreements = remember {
        listOf(
            UserAgreement(
                id = 1,
                text = "[color]Соглашаюсь[/color] с [color]ознакомлением[/color]",
                isRequired = false,
                links = listOf(
                    "ознакомлением",
                    "https://docs.example/agreement",
                ),
            ),
            UserAgreement(
                id = 2,
                text = "[color]Соглашаюсь[/color] с [color]ознакомлением с правилами работы и использования информации[/color]",
                isRequired = true,
                links = listOf(
                    "ознакомлением с правилами работы и использования информации",
                    "https://docs.example/agreement",
                ),
            ),
        )
    }
    // The map is keyed by list index, not agreement id. Only index 1 starts checked, so the
    // second, required sample begins checked.
    val checkedItems = remember {
        mutableStateMapOf<Int, Boolean>().apply { agreements.forEachIndexed { index, _ -> this[index] = index == 1 } }
    }
    Column(
        modifier = Modifier
            .background(color = RainbowTheme.colors.bgSecondary)
            .fillMaxSize(),
    ) {
        // `showDivider` is false only for the last index, so dividers appear only between rows. A
        // missing key in the map counts as unchecked.
        agreements.forEachIndexed { index, agreement: UserAgreement ->
            UserAgreementItem(
                showDivider = index != agreements.lastIndex,
                checked = checkedItems[index] ?: false,
                onCheckedChange = { checkedItems[index] = it },
                agreement = agreement,
            )
        }
    }
}
