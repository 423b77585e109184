/*
 * Describes one attached media file for display. MediaItemMapperImpl.map sets isSizeExceeded only
 * for videos.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model

import android.net.Uri
import ru.sybetra.smarthome.ourHouse.domain.models.MediaType

data class MediaItemUi(
    val id: String,
    val uri: Uri,
    val title: String,
    val extension: String,
    val type: MediaType,
    val isSizeExceeded: Boolean,
)
