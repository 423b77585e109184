package ru.sybetra.smarthome.userAgreements.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.smarthome.userAgreements.domain.model.UserAgreement

/**
 * Sample required agreement item, unchecked, with a no-op check change; its text holds two [link]
 * tags and links holds two entries.
 */
internal val userAgreementItemLambda: @Composable () -> Unit = @Composable {
    UserAgreementItem(
        modifier = Modifier,
        agreement = UserAgreement(
            id = 4,
            isRequired = true,
            text = "Подтверждаю согласие на обработку [link][color]персональных данных[/color][/link] и на обработку [link][color]персональных данных[/color][/link].",
            links = listOf("https://wikipedia.org/wiki/Android", "https://wikipedia.org/wiki/Kotlin_(programming_language)"),
        ),
        checked = false,
        onCheckedChange = {},
    )
}
