/*
 * Holds the create-plea screen state as one immutable snapshot: the open dialog, selected id and
 * category, description, attached media, submit button state and camera permission flags.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model

import ru.sybetra.smarthome.ourHouse.presentation.models.CategoryUi
import ru.sybetra.smarthome.ourHouse.presentation.models.SubmitButtonState

data class CreateTenantPleaState(
    val dialogState: DialogState,
    val menuId: String,
    val category: CategoryUi,
    val description: String,
    val mediaFiles: List<MediaItemUi>,
    val buttonState: SubmitButtonState,
    val isCameraPermissionGranted: Boolean,
    val isShouldShowRationale: Boolean?,
)
