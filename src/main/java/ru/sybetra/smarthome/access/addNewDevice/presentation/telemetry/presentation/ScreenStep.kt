/*
 * Two parcelable screen steps; being Parcelable lets the current step be saved in a Bundle and
 * restored.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.telemetry.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ScreenStep : Parcelable {
    
    @Parcelize
    data object FirstStep : ScreenStep()
    
    @Parcelize
    data object SecondStep : ScreenStep()
    
}
