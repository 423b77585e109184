/*
 * Builds a content Uri through FileProvider for a new PNG file in the app cache, named with the
 * current time in milliseconds.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.provider

import android.content.Context
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

class ImageUriProviderImpl(
    private val context: Context
) : ImageUriProvider {
    
    override fun createImageUri(): Uri {
        // The external cache dir can be null when external storage is unavailable, so the internal
        // cache is the fallback.
        val directory = context.externalCacheDir ?: context.cacheDir
        
        return FileProvider.getUriForFile(
            context,
            "${context.packageName}.provider",
            File(directory, "photo_${System.currentTimeMillis()}.png")
        )
    }
}
