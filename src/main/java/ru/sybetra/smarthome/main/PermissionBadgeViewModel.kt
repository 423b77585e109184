/*
 * Holds whether the permission badge is shown. Observers read it as LiveData; it stays unset until
 * updateBadgeVisible, called on the main thread, sets it.
 */
package ru.sybetra.smarthome.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class PermissionBadgeViewModel : ViewModel() {

    private val _isPermissionBadgeVisible = MutableLiveData<Boolean>()
    val isPermissionBadgeVisible: LiveData<Boolean> = _isPermissionBadgeVisible

    fun updateBadgeVisible(value: Boolean) {
        _isPermissionBadgeVisible.value = value
    }
}
