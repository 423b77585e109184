package ru.sybetra.smarthome.userAgreements.presentation.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.smarthome.userAgreements.domain.model.UserAgreement

/**
 * Sample privacy-policy item, unchecked, with a no-op click; its content holds two [link] tags and
 * urls holds two entries.
 */
internal val userAgreementItemLambda: @Composable () -> Unit = @Composable {
    UserAgreementItem(
        modifier = Modifier,
        isPrivacyPolicy = true,
        userAgreement = UserAgreement(
            id = 4,
            isRequired = true,
            content = "Подтверждаю согласие на обработку [link][color]персональных данных[/color][/link] и на обработку [link][color]персональных данных[/color][/link].",
            urls = listOf("https://wikipedia.org/wiki/Android", "https://wikipedia.org/wiki/Kotlin_(programming_language)"),
        ),
        isChecked = false,
        onClick = {},
    )
}
