/*
 * Packages the app's log file for sharing and opens a send chooser with it attached.
 * openLogsSender builds the mail subject from getHeaderMail, then calls getLogs. getLogs reads the
 * cached log through the content resolver into a new timestamped copy. That copy is wrapped in a
 * fresh header and a permissions footer, and the header uses getDeviceName. The copy is then
 * exposed through FileProvider as a content URI. The object keeps no state, so each call writes a
 * new file into the cache directory.
 */
package ru.sybetra.smarthome.profile.aboutApp

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build

import androidx.core.content.FileProvider

import java.io.BufferedReader
import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader
import java.util.Locale

import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUIKt

object LogsShareHelper {
    /**
     * When optionalEmail is null, no recipient is filled in and the user picks one in the mail
     * app.
     */
    fun openLogsSender(context: Context, optionalEmail: String?) {
        val mailTopicText = getHeaderMail(context).toString()
        val logFile = getLogs(context)
        // The authority must match a FileProvider registered for the app. getUriForFile throws if
        // the file is not under one of that provider's configured paths.
        val logUri: Uri = FileProvider.getUriForFile(context, "ru.sybetra.smarthome.provider", logFile)

        val emailIntent = Intent(Intent.ACTION_SEND)
        // The MIME type comes from the provider; for a .txt copy FileProvider reports text/plain.
        emailIntent.setDataAndType(logUri, context.contentResolver.getType(logUri))
        emailIntent.putExtra(Intent.EXTRA_STREAM, logUri)
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, mailTopicText)

        optionalEmail?.let {
            emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(it))
        }

        context.startActivity(Intent.createChooser(emailIntent, ""))
    }

    /**
     * Returns the copy's File even when copying fails partway through.
     */
    private fun getLogs(context: Context): File {
        val logUriTempFile = FileProvider.getUriForFile(
            context,
            "ru.sybetra.smarthome.provider",
            File(BaseApp.getInstance().cacheDir, BaseApp.getLogFile())
        )

        val logCloneFile = File(
            BaseApp.getInstance().cacheDir,
            "logs-${Utils.millsToDateString(System.currentTimeMillis(), true, null)}.txt"
        )

        // Any exception ends the copy silently, leaving the file in whatever state it reached, for
        // example empty right after createNewFile.
        try {
            // Removing an existing file with the same timestamped name makes the copy start from
            // an empty file.
            if (logCloneFile.exists()) {
                logCloneFile.delete()
            }
            logCloneFile.createNewFile()

            val stringBuilder = getHeaderMail(context)

            val reader = BufferedReader(
                InputStreamReader(
                    BaseApp.getInstance().contentResolver.openInputStream(logUriTempFile)
                )
            )
            // readLine strips line terminators, so each line is re-terminated with a newline to
            // keep the original line breaks.
            reader.forEachLine { stringBuilder.append(it).append("\n") }
            stringBuilder.append(getPermissionsFooter(context))
            val fw = FileWriter(logCloneFile)
            fw.write(stringBuilder.toString())
            fw.close()
        } catch (_: Exception) {
        }

        return logCloneFile
    }

    /**
     * Builds a new StringBuilder on every call, so the subject and the file header are independent
     * copies. With no active user the login prints as null through the string template.
     */
    private fun getHeaderMail(context: Context) = StringBuilder().apply {
        appendLine("==========================")
        val currentUser = UserManager.get()?.activeUser
        appendLine("UserLogin:\t${currentUser?.login}")
        appendLine("Software:\t${UtilsUIKt.getAppName(context)}\nAppVers:\t4.0.9")
        appendLine("Android vers:\t${Build.VERSION.RELEASE}")
        appendLine("Device:\t${getDeviceName()}".trimIndent())
        appendLine("==========================\n\n")
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getPermissionsFooter(context: Context): String {
        val appPackageInfoPermissions = context.packageManager.getPackageInfo(
            context.packageName,
            PackageManager.GET_PERMISSIONS
        )
        // A missing requestedPermissions array becomes empty, and then both footer sections list
        // nothing.
        val permissions = appPackageInfoPermissions.requestedPermissions ?: arrayOf()
        val grantedPermissions = mutableListOf<String>()
        val deniedPermissions = mutableListOf<String>()

        // Flags are matched by index. When the flags array is null or too short, getOrNull yields
        // null, and null != 0 counts the permission as granted. A flag with the GRANTED bit set is
        // granted; a flag of 0 is denied.
        permissions.forEachIndexed { index, permission ->
            if (appPackageInfoPermissions.requestedPermissionsFlags?.getOrNull(index)
                    ?.and(PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0
            ) {
                grantedPermissions += permission
            } else {
                deniedPermissions += permission
            }
        }

        return buildString {
            appendLine("==========================")
            appendLine("GRANTED PERMISSIONS: ")
            grantedPermissions.forEach { appendLine(it) }
            appendLine("--------------------------")
            appendLine("DENIED PERMISSIONS: ")
            deniedPermissions.forEach { appendLine(it) }
            appendLine("==========================")
        }
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        // The manufacturer is prefixed only when the model does not already start with it,
        // ignoring case. Maker with Maker X1 gives Maker X1, Maker with X1 gives Maker X1, and an
        // empty manufacturer always yields the bare model.
        return if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))) {
            model
        } else {
            "$manufacturer $model"
        }
    }
}
