package ru.sybetra.smarthome.helpers

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.util.Base64
import android.util.Log
import java.io.File
import java.io.FileOutputStream
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.ISODateTimeFormat
import org.json.JSONObject
import ru.sybetra.smarthome.BaseApp

/**
 * App-wide helpers: logging, date formatting, connectivity, JWT claims, files.
 */
object Utils {
    private const val ERROR_TAG = "----- MainApp Error"
    private const val INFO_TAG = "-- MainApp INFO"

    @JvmStatic
    fun printError(err: String?) {
        Log.e(ERROR_TAG, err ?: "")
    }

    @JvmStatic
    fun printError(err: String?, e: Throwable?) {
        Log.e(ERROR_TAG, err ?: "", e)
    }

    /** Logged at error level too, so that the *:E logcat filter of the log file keeps it. */
    @JvmStatic
    fun printInfo(info: String?) {
        Log.e(INFO_TAG, info ?: "")
    }

    /**
     * "dd.MM.yy HH:mm" for a full date, else "dd.MM.yyyy"; in [timeZone] (an id such as
     * "Europe/Moscow") when given and known, else in the default zone.
     */
    @JvmStatic
    @JvmOverloads
    fun millsToDateString(mills: Long, isFullDate: Boolean, timeZone: String? = null): String {
        val zone = timeZone?.let { runCatching { DateTimeZone.forID(it) }.getOrNull() }
        val date = if (zone != null) DateTime(mills, zone) else DateTime(mills)
        return date.toString(if (isFullDate) "dd.MM.yy HH:mm" else "dd.MM.yyyy")
    }

    /** An invalid pattern gives "". */
    @JvmStatic
    fun millsToDateStringWithPattern(mills: Long, pattern: String): String =
        try {
            DateTime(mills).toString(pattern)
        } catch (e: Exception) {
            ""
        }

    /** ISO-8601 to "dd MMM YYYY[ HH:mm:ss]"; unparsable input gives "". */
    @JvmStatic
    fun ISOtoDateTime(iso8: String?, withTime: Boolean): String =
        formatIso(iso8, if (withTime) "dd MMM YYYY HH:mm:ss" else "dd MMM YYYY")

    /** ISO-8601 to "dd.MM.yyyy[ HH:mm]"; unparsable input gives "". */
    @JvmStatic
    fun ISOtoDateTimeShort(iso8: String?, withTime: Boolean): String =
        formatIso(iso8, if (withTime) "dd.MM.yyyy HH:mm" else "dd.MM.yyyy")

    private fun formatIso(iso8: String?, pattern: String): String =
        try {
            ISODateTimeFormat.dateTimeParser().parseDateTime(iso8).toString(pattern)
        } catch (e: Exception) {
            ""
        }

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun hasConnection(): Boolean {
        val manager = BaseApp.instance.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** The claims of a JWT's payload as strings; an unreadable token gives no claims. */
    @JvmStatic
    fun parseJWT(token: String?): Map<String, String> {
        val payload = token?.split(".")?.getOrNull(1) ?: return emptyMap()
        return try {
            val json = JSONObject(String(Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
            json.keys().asSequence().associateWith { json.get(it).toString() }
        } catch (e: Exception) {
            printError("parseJWT: unreadable token", e)
            emptyMap()
        }
    }

    /** Starts the app again from its launcher activity in a new task. */
    @JvmStatic
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    /**
     * Saves the bitmap as a JPEG (PNG when [isPng]) named after [id] in the cache folder and
     * returns its path, or null when it could not be written.
     */
    @JvmStatic
    fun saveImage(context: Context, id: String?, bitmap: Bitmap, isPng: Boolean): String? =
        try {
            val dir = File(context.cacheDir, "images").apply { mkdirs() }
            val file = File(dir, "${id ?: System.currentTimeMillis()}.${if (isPng) "png" else "jpg"}")
            FileOutputStream(file).use {
                bitmap.compress(if (isPng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, 100, it)
            }
            file.absolutePath
        } catch (e: Exception) {
            printError("saveImage failed", e)
            null
        }

    /**
     * Downloads [url] with the system download manager into Downloads/VideoFiles; [type] 1 is a
     * photo (.jpg), else a video (.mp4).
     */
    @JvmStatic
    fun downloadFile(url: String?, context: Context, fileName: String, type: Int) {
        if (url.isNullOrBlank()) return
        val extension = if (type == 1) ".jpg" else ".mp4"
        val title = fileName.replace("/", "").replace(":", "").trim().let {
            if (it.endsWith(extension)) it else it + extension
        }
        try {
            val request = DownloadManager.Request(Uri.parse(url))
                .setTitle(title)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "/VideoFiles/$title")
            (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
        } catch (e: Exception) {
            printError("downloadFile failed", e)
        }
    }
}
