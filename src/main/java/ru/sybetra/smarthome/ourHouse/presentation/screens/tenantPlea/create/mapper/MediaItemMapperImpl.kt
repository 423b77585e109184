/*
 * Turns content Uris into MediaItemUi values and upload parts through MediaUtils and the context's
 * ContentResolver. map reads the type, name and extension, and checks the size limit for videos
 * only. prepareMediaFilePart runs on the IO dispatcher: it resolves the Uri to a File, compresses
 * large images, and wraps the result as form data under FORM_DATA_TITLE. An unresolved Uri or an
 * IOException gives null instead of a part.
 */
package ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.mapper

import android.content.Context
import android.net.Uri
import java.io.IOException
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.sybetra.smarthome.ourHouse.domain.models.MediaType
import ru.sybetra.smarthome.ourHouse.presentation.screens.tenantPlea.create.model.MediaItemUi
import ru.sybetra.smarthome.ourHouse.utils.MediaUtils

private const val DEFAULT_FILE_TYPE = "application/octet-stream"

private const val DEFAULT_FILE_TITLE = "File"

private const val FORM_DATA_TITLE = "media_files"

class MediaItemMapperImpl(
    private val context: Context,
    private val mediaUtils: MediaUtils = MediaUtils,
) : MediaItemMapper {

    override suspend fun map(uri: Uri): MediaItemUi {
        val type = mediaUtils.getMediaType(context.contentResolver, uri)
        // The name is cut at its last dot, so "photo.final.jpg" becomes "photo.final". A name with
        // no dot is kept whole, and a null name falls back to DEFAULT_FILE_TITLE.
        val title = mediaUtils.getFileNameFromUri(context.contentResolver, uri)?.substringBeforeLast(
            delimiter = ".",
        ) ?: DEFAULT_FILE_TITLE
        // Upper-cased in the default locale, so "mp4" gives "MP4". A null extension becomes an
        // empty string.
        val extension = mediaUtils.getFileExtension(context.contentResolver, uri)
            ?.uppercase(Locale.getDefault()).orEmpty()
        // Only videos are checked against the size limit; every other type is marked as within it.
        val isSizeExceeded = if (type == MediaType.VIDEO) {
            mediaUtils.isFileSizeExceeded(context.contentResolver, uri)
        } else {
            false
        }

        // The id joins the Uri with a random UUID, so picking the same Uri twice still gives two
        // distinct ids.
        return MediaItemUi(
            id = "$uri${UUID.randomUUID()}",
            uri = uri,
            title = title,
            extension = extension,
            type = type,
            isSizeExceeded = isSizeExceeded,
        )
    }

    override suspend fun prepareMediaFilePart(
        uri: Uri,
        type: MediaType,
    ): MultipartBody.Part? {
        return withContext(Dispatchers.IO) {
            try {
                // When the Uri cannot be resolved to a File, withContext returns null and no part
                // is built.
                val file = MediaUtils.getFileFromUri(context, uri) ?: return@withContext null
                // Large images are compressed before upload
                val compressedFile = if (type == MediaType.IMAGE && file.length() > 5_000_000) {
                    MediaUtils.compress(file, context)
                } else {
                    file
                }
                // The MIME type comes from the original Uri, not the compressed file. An
                // unparsable type makes toMediaTypeOrNull return null.
                val mimeType = context.contentResolver.getType(uri) ?: DEFAULT_FILE_TYPE
                val requestFile = compressedFile.asRequestBody(mimeType.toMediaTypeOrNull())
                // Every part shares one field name, so several files arrive as repeated fields.
                MultipartBody.Part.createFormData(FORM_DATA_TITLE, compressedFile.name, requestFile)
            } catch (e: IOException) {
                null
            }
        }
    }
}
