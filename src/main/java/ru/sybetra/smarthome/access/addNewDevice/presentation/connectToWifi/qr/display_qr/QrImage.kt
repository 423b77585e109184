/*
 * Pairs a decoded QR bitmap with the bytes it was decoded from.
 */
package ru.sybetra.smarthome.access.addNewDevice.presentation.connectToWifi.qr.display_qr

import android.graphics.Bitmap

class QrImage(val bitmap: Bitmap, val rawBytes: ByteArray)
