package ru.sybetra.rainbowcompose.components.textField

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.compositeOver

import ru.sybetra.rainbowcompose.foundation.RainbowTheme
import ru.sybetra.rainbowcompose.foundation.convertByHSL

/**
 * The additionalColors defaults read RainbowTheme, so they need composition. Both focused defaults
 * are blackInverse passed through convertByHSL { 0.03f } and composited over fillPrimary. Both
 * error defaults equal their non-error counterparts, so error is not visible in the container
 * unless a caller overrides them.
 */
object RainbowTextFieldDefaults {

    /**
     * A default container area of a RainbowCompose Text Field.
     *
     * @param enabled whether the text field is in enabled state
     * @param isError whether the text field is in error state
     * @param interactionSource the [InteractionSource] for this text field
     * @param colors [RainbowTextFieldColors] that will be used to resolve the container colors
     * for this text field in different states. See [RainbowTextFieldDefaults.additionalColors]
     * @param shape the shape of the text field's container
     */
    @Composable
    fun ContainerBox(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
        colors: RainbowTextFieldColors,
        shape: Shape = TextFieldDefaults.shape
    ) {
        // The delegated read happens during composition, so every animation frame recomposes
        // ContainerBox.
        val containerColor by colors.containerColor(
            enabled = enabled, isError = isError, interactionSource = interactionSource,
        )
        // The Box has no content and no size modifier, so it only fills what the caller's minimum
        // constraints give it. With zero minimums it draws nothing.
        Box(Modifier.background(color = containerColor, shape = shape))
    }

    /**
     * Represents the container color for this text field
     *
     * @param disabledContainerColor the container's background color when a text field is disabled
     * @param focusedErrorContainerColor the container's background color when a text field is focused and has error state
     * @param errorContainerColor the container's background color when a text field is unfocused and has error state
     * @param focusedContainerColor the container's background color when a focused enabled text field
     * @param unfocusedContainerColor the container's background color when an unfocused enabled text field
     *
     * @return [RainbowTextFieldColors] with additional text field color states
     */
    @Composable
    fun additionalColors(
        disabledContainerColor: Color = RainbowTheme.colors.fillPrimary,
        focusedErrorContainerColor: Color = RainbowTheme.colors.blackInverse.convertByHSL { 0.03f }
            .compositeOver(RainbowTheme.colors.fillPrimary),
        errorContainerColor: Color = RainbowTheme.colors.fillPrimary,
        focusedContainerColor: Color = RainbowTheme.colors.blackInverse.convertByHSL { 0.03f }
            .compositeOver(RainbowTheme.colors.fillPrimary),
        unfocusedContainerColor: Color = RainbowTheme.colors.fillPrimary
    ): RainbowTextFieldColors = RainbowTextFieldColors(
        disabledContainerColor = disabledContainerColor,
        focusedErrorContainerColor = focusedErrorContainerColor,
        errorContainerColor = errorContainerColor,
        focusedContainerColor = focusedContainerColor,
        unfocusedContainerColor = unfocusedContainerColor
    )

}
