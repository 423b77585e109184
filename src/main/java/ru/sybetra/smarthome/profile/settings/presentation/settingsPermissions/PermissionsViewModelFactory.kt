/*
 * Builds a SettingsAllPermissionsViewModel for ViewModelProvider and hands it the permission list
 * and background location flag given to the factory; create never looks at modelClass and casts
 * the new view model to T.
 */
package ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import ru.sybetra.smarthome.profile.settings.presentation.settingsPermissions.model.Permission

class PermissionsViewModelFactory(
  private val permissions: List<Permission>,
  private val isBackgroundLocationAllowed: Boolean?
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return SettingsAllPermissionsViewModel(
      permissionsList = permissions,
      isBackgroundLocationAllowed = isBackgroundLocationAllowed
    ) as T
  }

}
