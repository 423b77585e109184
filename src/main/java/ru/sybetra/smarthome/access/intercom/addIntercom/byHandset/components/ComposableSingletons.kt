/*
 * Holds composable lambdas, each built once as an object property, that render the handset
 * components with fixed sample inputs and callbacks that do nothing.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ru.sybetra.rainbowcompose.foundation.RainbowTheme

internal object ComposableSingletons {

    internal object CodeInputKt {
        /**
         * Renders CodeInput with a one-character code and a null correctness flag.
         */
        val lambda_1: @Composable () -> Unit = {
            CodeInput(
                code = "5",
                isCodeCorrect = null,
                vibrate = {},
                onChangeCode = {},
                onSuccessfulStateShown = {},
            )
        }
    }

    internal object HandsetAccessDeniedBottomSheetKt {
        /**
         * The two integers and the trailing callback are passed by position, so their meaning
         * depends on the parameter order of HandsetAccessDeniedContent.
         */
        val lambda_1: @Composable () -> Unit = {
            HandsetAccessDeniedContent(
                Modifier
                    .background(RainbowTheme.colors.bgSecondary)
                    .fillMaxWidth(),
                9,
                23,
                {},
            )
        }
    }
}
