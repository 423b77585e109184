package ru.sybetra.rainbowcompose.components.textField

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

/**
 * Compose may skip recomposition when an equal instance is passed, because the class is immutable
 * and compares all five colors in equals and hashCode.
 */
@Immutable
class RainbowTextFieldColors internal constructor(
    private val disabledContainerColor: Color,
    private val focusedErrorContainerColor: Color,
    private val errorContainerColor: Color,
    private val focusedContainerColor: Color,
    private val unfocusedContainerColor: Color
) {

    /**
     * Represents the container color for this text field, depending on [enabled], [isError] and
     * current [interactionSource] state
     *
     * @param enabled whether the text field is in enabled state
     * @param isError whether the text field is in error state
     * @param interactionSource the [InteractionSource] for this text field
     *
     * @return [State] of the container [Color] for this text field
     */
    @Composable
    fun containerColor(
        enabled: Boolean,
        isError: Boolean,
        interactionSource: InteractionSource,
    ): State<Color> {
        // Focus is read as State, so gaining or losing focus recomposes here and retargets the
        // animation.
        val focused = interactionSource.collectIsFocusedAsState()
        // Branch order sets priority. Disabled wins over error and focus, and error wins over
        // plain focus. So a disabled field in error shows disabledContainerColor, and a focused
        // field in error shows focusedErrorContainerColor.
        val targetValue = when {
            !enabled -> disabledContainerColor
            isError && focused.value -> focusedErrorContainerColor
            isError -> errorContainerColor
            focused.value -> focusedContainerColor
            else -> unfocusedContainerColor
        }

        // Moves toward the new target over 150 ms. If the target changes mid-animation, it
        // continues from the current color rather than jumping.
        return animateColorAsState(
            targetValue = targetValue, label = "ColorAnimation",
            animationSpec = tween(durationMillis = 150 /* ms */),
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RainbowTextFieldColors) return false

        if (disabledContainerColor != other.disabledContainerColor) return false
        if (focusedErrorContainerColor != other.focusedErrorContainerColor) return false
        if (errorContainerColor != other.errorContainerColor) return false
        if (focusedContainerColor != other.focusedContainerColor) return false
        if (unfocusedContainerColor != other.unfocusedContainerColor) return false

        return true
    }

    /**
     * The fields here must match those in equals, or equal instances could hash differently.
     */
    override fun hashCode(): Int {
        var result = disabledContainerColor.hashCode()
        result = 31 * result + focusedErrorContainerColor.hashCode()
        result = 31 * result + errorContainerColor.hashCode()
        result = 31 * result + focusedContainerColor.hashCode()
        result = 31 * result + unfocusedContainerColor.hashCode()
        return result
    }

}
