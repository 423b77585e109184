/*
 * Keeps file-private constants for the camera permission name and the "package" URI scheme.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create

import android.Manifest

private const val CAMERA_PERMISSION = Manifest.permission.CAMERA

private const val URI_SCHEME = "package"
