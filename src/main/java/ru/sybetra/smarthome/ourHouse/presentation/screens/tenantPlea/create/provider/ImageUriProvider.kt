/*
 * Supplies a fresh content Uri where a new image can be written.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.provider

import android.net.Uri

interface ImageUriProvider {
    fun createImageUri(): Uri
}
