/*
 * Process-wide holder of a single flag that says whether all permissions are granted, exposed
 * read-only as a StateFlow.
 */
package ru.sybetra.smarthome.permission

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.helpers.PermissionUtils

/**  Состояние общего разрешения приложения внутри процесса.
 *   Нужно, чтобы разные части приложения видели одно значение об общем доступе.
 */
data object PermissionRepository {

    /**
     * Starts at true, so collectors see "granted" until refreshPermission is called for the first
     * time.
     */
    private val _isGrantedAllPermission = MutableStateFlow(true)
    val isGrantedAllPermission = _isGrantedAllPermission.asStateFlow()

    fun refreshPermission() {
        // Replaces the value without reading the old one, and emits only when the result changes.
        _isGrantedAllPermission.update {
            PermissionUtils.hasAllPermissions(BaseApp.instance.applicationContext)
        }
    }
}
