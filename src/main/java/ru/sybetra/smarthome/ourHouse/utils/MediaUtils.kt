/*
 * Media helpers for plea attachments and news media; written from its callers (MediaItemMapperImpl,
 * components/NewsItem.kt).
 */
package ru.sybetra.smarthome.ourHouse.utils

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.UUID
import ru.sybetra.smarthome.ourHouse.domain.models.MediaType

/**
 * Stateless helpers for content and file Uris. The type, name and extension lookups fall back on
 * one another through the ContentResolver.
 */
object MediaUtils {

    // Largest video a plea takes
    private const val MAX_VIDEO_FILE_SIZE = 100L * 1024 * 1024
    /**
     * JPEG quality on the 0 to 100 scale of Bitmap.compress.
     */
    private const val COMPRESS_QUALITY = 80

    /**
     * The resolver's MIME type wins. Otherwise the type is guessed from the extension; for
     * example, a file Uri ending in clip.MP4 gives mp4, then video/mp4, then VIDEO.
     */
    fun getMediaType(contentResolver: ContentResolver, uri: Uri): MediaType {
        val mimeType = contentResolver.getType(uri)
            ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(getFileExtension(contentResolver, uri)?.lowercase(Locale.ROOT))
        return when {
            // Any type that is unknown, or neither image nor video, is UNKNOWN.
            mimeType == null -> MediaType.UNKNOWN
            mimeType.startsWith("image/") -> MediaType.IMAGE
            mimeType.startsWith("video/") -> MediaType.VIDEO
            else -> MediaType.UNKNOWN
        }
    }

    fun getFileNameFromUri(contentResolver: ContentResolver, uri: Uri): String? {
        // Only content Uris have a display name to query. use closes the cursor even on the early
        // return.
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (index >= 0 && cursor.moveToFirst()) return cursor.getString(index)
            }
        }
        // This is the fallback for file Uris or an empty query; for example, /storage/x/photo.jpg
        // gives photo.jpg.
        return uri.lastPathSegment?.substringAfterLast('/')
    }

    fun getFileExtension(contentResolver: ContentResolver, uri: Uri): String? {
        // An extension mapped from the MIME type is preferred, so the name's own suffix is used
        // only when the type is missing or unmapped.
        contentResolver.getType(uri)?.let { mimeType ->
            MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)?.let { return it }
        }
        val name = getFileNameFromUri(contentResolver, uri) ?: return null
        // A name with no dot, or one ending in a dot, yields null.
        return name.substringAfterLast('.', "").takeIf { it.isNotEmpty() }
    }

    fun isFileSizeExceeded(contentResolver: ContentResolver, uri: Uri): Boolean {
        // An unknown size reads as 0, which never counts as exceeding the 100 MiB limit.
        return getFileSize(contentResolver, uri) > MAX_VIDEO_FILE_SIZE
    }

    private fun getFileSize(contentResolver: ContentResolver, uri: Uri): Long {
        if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
            contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(OpenableColumns.SIZE)
                // The provider may report SIZE as null. In that case the Uri path is tried as a
                // file, and a missing file gives 0.
                if (index >= 0 && cursor.moveToFirst() && !cursor.isNull(index)) return cursor.getLong(index)
            }
        }
        return uri.path?.let { File(it).length() } ?: 0L
    }

    // Copies the picked content into the cache so it can be sent as a file; a file Uri is used as it is.
    fun getFileFromUri(context: Context, uri: Uri): File? {
        // A file Uri is used in place, but only if the file exists; otherwise the method returns
        // null.
        if (uri.scheme == ContentResolver.SCHEME_FILE) return uri.path?.let(::File)?.takeIf { it.exists() }
        // Only the last element of the display name is kept, and "." and ".." are rejected, so the
        // copy lands directly in cacheDir. A missing or rejected name gets a random UUID instead.
        val name = getFileNameFromUri(context.contentResolver, uri)?.substringAfterLast('/')
            ?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: UUID.randomUUID().toString()
        // A cached file with the same name is overwritten.
        val file = File(context.cacheDir, name)
        // If the Uri cannot be opened, null is returned before any file is written.
        val input = context.contentResolver.openInputStream(uri) ?: return null
        input.use { source -> FileOutputStream(file).use { source.copyTo(it) } }
        return file
    }

    // Re-encodes an image as JPEG into the cache; a file that does not decode is returned unchanged.
    fun compress(file: File, context: Context): File {
        // decodeFile yields null for anything that is not an image, so such files pass through
        // unchanged.
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return file
        // For example, IMG_1.png becomes IMG_1_compressed.jpg. The same name overwrites the
        // earlier copy.
        val compressed = File(context.cacheDir, "${file.nameWithoutExtension}_compressed.jpg")
        FileOutputStream(compressed).use { bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, it) }
        // The bitmap is recycled right after writing to free its pixel memory.
        bitmap.recycle()
        return compressed
    }

    // Milliseconds as m:ss, or h:mm:ss from an hour on.
    fun getReadableDuration(duration: Long): String {
        // Integer division truncates. For example, 3725999 ms gives 3725 s, which is 1 h, 2 min
        // and 5 s, shown as 1:02:05; 65000 ms gives 1:05.
        val totalSeconds = duration / 1000
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            // Locale.ROOT keeps ASCII digits whatever the device locale.
            String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.ROOT, "%d:%02d", minutes, seconds)
        }
    }
}
