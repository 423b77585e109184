/*
 * Holds the state of the permissions settings screen in three StateFlows: the permission list, the
 * nullable background location flag and the warning now shown. Collectors read the read-only
 * flows, and each public method replaces one value.
 */
package ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

import ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions.model.Permission
import ru.sybetra.smarthome.profile.settings.presenter.settingsPermissions.PermissionType

class SettingsAllPermissionsViewModel(
  permissionsList: List<Permission>,
  isBackgroundLocationAllowed: Boolean?
) : ViewModel() {

  private val _permissions: MutableStateFlow<List<Permission>> = MutableStateFlow(permissionsList)
  val permissions: StateFlow<List<Permission>> = _permissions

  private val _isBackgroundLocationAllowed: MutableStateFlow<Boolean?> = MutableStateFlow(isBackgroundLocationAllowed)
  val isBackgroundLocationAllowed: StateFlow<Boolean?> = _isBackgroundLocationAllowed.asStateFlow()

  /**
   * Null means no warning is shown; showPermissionWarning sets a type and hidePermissionWarning
   * sets it back to null.
   */
  private val _currentPermissionWarning: MutableStateFlow<PermissionType?> = MutableStateFlow(value = null)
  val currentPermissionWarning: StateFlow<PermissionType?> = _currentPermissionWarning.asStateFlow()

  fun updateAllPermissions(
    newPermissions: List<Permission>
  ) {
    // Replaces the whole list at once; a StateFlow drops a value equal to its current one, so
    // passing an equal list emits nothing to collectors.
    _permissions.value = newPermissions
  }

  fun updateBackgroundLocationState(
    isAllowed: Boolean?
  ) {
    // Update with a constant lambda just sets the value, null included, which lets callers clear
    // the flag.
    _isBackgroundLocationAllowed.update { isAllowed }
  }

  fun showPermissionWarning(
    permissionType: PermissionType
  ) {
    _currentPermissionWarning.update { permissionType }
  }

  fun hidePermissionWarning() {
    _currentPermissionWarning.update { null }
  }

}
