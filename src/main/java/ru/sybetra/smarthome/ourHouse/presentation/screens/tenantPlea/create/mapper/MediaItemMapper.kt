/*
 * Declares two suspend operations on a content Uri: building a MediaItemUi for display, and
 * building a multipart part for upload, which may be null.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mapper

import android.net.Uri
import okhttp3.MultipartBody
import ru.sybetra.smarthome.ourHouse.domain.models.MediaType
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.MediaItemUi

interface MediaItemMapper {

    suspend fun map(uri: Uri): MediaItemUi

    suspend fun prepareMediaFilePart(uri: Uri, type: MediaType): MultipartBody.Part?
}
