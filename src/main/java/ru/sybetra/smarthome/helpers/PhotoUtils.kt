/*
 * Creates uniquely named JPEG files in the app's external pictures folder, writes bitmaps into
 * files, decodes photos upright by following their EXIF orientation, and empties a pictures
 * folder. All the methods are static helpers on the companion and share no state. They can be
 * chained: create a file, let something write a photo into it, then decode it with
 * getBitmapCorrectlyOriented.
 */
package ru.sybetra.smarthome.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import android.util.Log
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoUtils {

    companion object {
        /**
         * storageDirectory defaults to the app's external pictures folder. That call can return
         * null, and createTempFile then uses the system temp folder.
         */
        fun createNewImageFile(
            context: Context,
            storageDirectory: File? = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        ): File {
            val imageFileName = "JPEG_" + getLocalDateString() + "_"
            // createTempFile inserts a generated unique part between the prefix and ".jpg". Two
            // calls in the same second therefore still get different files.
            return File.createTempFile(
                imageFileName,
                ".jpg",
                storageDirectory
            ).apply {
                absolutePath
            }
        }

        private fun getLocalDateString(): String {
            return try {
                // The pattern gives a four-digit year, month and day, an underscore, then hours,
                // minutes and seconds. Locale.ROOT keeps the digits ASCII whatever the device
                // language is.
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ROOT).format(Date())
            } catch (e: RuntimeException) {
                SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            }
        }

        /**
         * Returns null, and creates nothing, if either the path or the bitmap is null. Otherwise
         * the file at the path is created or overwritten.
         */
        fun saveBitmapToFile(bitmap: Bitmap?, mimeType: String, absolutePath: String?): File? {
            if (absolutePath == null || bitmap == null) {
                return null
            }
            val file = File(absolutePath)
            val stream = FileOutputStream(file)
            when {
                // Matching is a case-insensitive substring test, so both "image/jpeg" and
                // "image/JPG" select JPEG. The quality of 100 is ignored by the PNG encoder.
                mimeType.contains("jpg", true) || mimeType.contains("jpeg", true) ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)

                mimeType.contains("png", true) ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            }

            stream.close()

            return file
        }

        /**
         * Decodes the whole file at full size.
         */
        fun getBitmapCorrectlyOriented(file: File): Bitmap {
            val ei = ExifInterface(file)
            val orientation = ei.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_UNDEFINED
            )
            val bitmap = BitmapFactory.decodeFile(file.absolutePath)

            // Only the three plain rotations are corrected. Mirrored, transposed, normal and
            // undefined orientations return the decoded bitmap unchanged.
            val rotatedBitmap: Bitmap = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 ->
                    rotateImage(bitmap, 90f)

                ExifInterface.ORIENTATION_ROTATE_180 ->
                    rotateImage(bitmap, 180f)

                ExifInterface.ORIENTATION_ROTATE_270 ->
                    rotateImage(bitmap, 270f)

                else -> bitmap
            }
            return rotatedBitmap
        }

        private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            // For 90 and 270 degrees the result has width and height swapped. For example, a
            // 4000×3000 source becomes 3000×4000. Passing true for filter smooths the resampled
            // pixels.
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
        }

        fun clearPicturesDirectory(picturesDir: File?) {
            if (picturesDir != null) {
                if (picturesDir.exists() && picturesDir.isDirectory) {
                    val files = picturesDir.listFiles()
                    if (files != null) {
                        // Only regular files directly inside the folder are deleted. Subfolders
                        // and their contents are left in place.
                        files.forEach { file ->
                            if (file.isFile) {
                                if (!file.delete()) {
                                    Log.w("ClearPicturesDirectory", "Failed to delete file: ${file.absolutePath}")
                                }
                            }
                        }
                        return
                    }
                } else {
                    Log.w("ClearPicturesDirectory", "Directory doesn't exist or is not a directory: ${picturesDir.absolutePath}")
                    return
                }
            }
            // Also reached when the directory listing could not be read
            Log.w("ClearPicturesDirectory", "picturesDir is null")
        }
    }
}
