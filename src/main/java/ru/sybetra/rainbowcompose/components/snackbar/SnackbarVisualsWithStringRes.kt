package ru.sybetra.rainbowcompose.components.snackbar

import androidx.annotation.StringRes
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

/**
 * Represent Snackbar context for rendering snackbars
 */
public interface SnackbarVisualsWithStringRes: SnackbarVisuals {

    /**
     * From [SnackbarVisuals]. See for propeties of setup
     */
    override val message: String get() = ""
    /**
     * With these defaults there is no action, no close button and a Short duration. An
     * implementation only has to supply stringResId.
     */
    override val actionLabel: String? get() = null
    override val withDismissAction: Boolean get() = false
    override val duration: SnackbarDuration get() = SnackbarDuration.Short

    /**
     * Description of Snackbar in string resources
     */
    @get:StringRes
    public val stringResId: Int
}
