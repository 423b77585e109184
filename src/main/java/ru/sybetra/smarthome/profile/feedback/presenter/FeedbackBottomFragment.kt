/*
 * Bottom sheet that offers ways to reach support for the active user's provider: a phone call,
 * Telegram and VK links, and sending app logs by email. Each button uses one provider field read
 * when the view is created. Telegram and VK are hidden when their link is empty, while call and
 * send-logs always show. The send-logs path puts a header, the current log file and a permission
 * report into a new cache file, then shares it through a FileProvider with an ACTION_SEND chooser.
 * Every action closes the sheet after starting.
 */
package ru.sybetra.smarthome.profile.feedback.presenter

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.File
import java.io.FileWriter
import java.io.InputStreamReader
import java.util.Locale
import ru.sybetra.authmodule.Models.ProviderModel
import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.BaseApp
import ru.sybetra.smarthome.databinding.DialogCommunicationWithSupportBinding
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.helpers.UtilsUIKt
import ru.sybetra.smarthome.helpers.extension.openLink
import ru.sybetra.smarthome.services.cameras.map.helpers.MapUtils
import ru.sybetra.smarthome.views.modalBottomSheet.ModalBottomSheetFragment

class FeedbackBottomFragment : ModalBottomSheetFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws if it is read outside that
     * span.
     */
    private var _binding: DialogCommunicationWithSupportBinding? = null
    private val binding get() = _binding!!

    companion object {
        fun getInstance(): FeedbackBottomFragment {
            return FeedbackBottomFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = DialogCommunicationWithSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // ---==== Init Methods ====---

    private fun initViews() {
        // Null when there is no user manager or no active user, and then every provider field
        // passed below is null.
        val provider = getProvider()
        initCallButton(provider?.phoneSupport)
        initTelegramButton(provider?.chatBotUrl)
        initVkButton(provider?.vkSupport)
        initSendLogsButton(provider?.emailSupport)
        initCancelButton()
    }

    private fun getProvider(): ProviderModel? {
        val manager = UserManager.get()
        return manager?.activeUser?.let { manager.getProviderById(it.providerId) }
    }

    private fun initCallButton(phoneSupport: String?) {
        binding.mbCall.setOnClickListener {
            // Strips brackets, dashes and spaces, so "(123) 456-78 90" becomes "1234567890"; a
            // leading "+" is kept.
            val phoneStr = phoneSupport?.replace("(", "")?.replace(")", "")
                ?.replace("-", "")?.replace(" ", "")
            call(phoneStr)
            // The sheet closes even when there was no number and call did nothing.
            dismiss()
        }
    }

    private fun initTelegramButton(chatBotUrl: String?) {
        if (!chatBotUrl.isNullOrEmpty()) {
            binding.mbTelegram.setOnClickListener {
                openLink(chatBotUrl)
                dismiss()
            }
        } else {
            MapUtils.gone(binding.mbTelegram)
        }
    }

    private fun initVkButton(vkSupport: String?) {
        if (!vkSupport.isNullOrEmpty()) {
            binding.mbVk.setOnClickListener {
                openLink(vkSupport)
                dismiss()
            }
        } else {
            MapUtils.gone(binding.mbVk)
        }
    }

    private fun initSendLogsButton(emailSupport: String?) {
        binding.mbSendLogs.setOnClickListener {
            openLogsSender(emailSupport)
            dismiss()
        }
    }

    private fun openLogsSender(optionalEmail: String?) {
        // The header is built a second time here to serve as the mail subject, separate from the
        // copy written into the file.
        val logsHeader: String = getHeaderMail().toString()
        val file = getLogs()
        // The authority must match a FileProvider the app declares, or getUriForFile throws
        // IllegalArgumentException.
        val uri = FileProvider.getUriForFile(
            requireContext(), "ru.sybetra.smarthome.provider", file
        )

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.setDataAndType(uri, requireContext().contentResolver.getType(uri))
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, logsHeader)
        if (optionalEmail != null) {
            // A recipient is added only when the provider gives an email; otherwise the mail app
            // leaves it to the user.
            shareIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(optionalEmail))
        }
        startActivity(Intent.createChooser(shareIntent, ""))
    }

    private fun getLogs(): File {
        //Get log file
        val logFile = File(BaseApp.instance.cacheDir, BaseApp.logFile)
        val logUri = FileProvider.getUriForFile(
            requireContext(),
            "ru.sybetra.smarthome.provider",
            logFile
        )

        //Create send mail file
        val sendFile =
            File(BaseApp.instance.cacheDir, "logs-" + Utils.millsToDateString(System.currentTimeMillis(), true, null) + ".txt")
        // The file name carries the current time, and an existing file with the same name is
        // deleted and created again.
        try {
            if (sendFile.exists()) {
                sendFile.delete()
            }
            sendFile.createNewFile()
            //Write info message
            val infoText = StringBuilder(getHeaderMail().toString())

            //Write logs
            val bReader = BufferedReader(
                InputStreamReader(
                    BaseApp.instance.contentResolver.openInputStream(logUri)
                )
            )
            // Each line is ended with "\n" again because forEachLine hands over lines without
            // their terminators.
            bReader.forEachLine { infoText.append(it).append("\n") }

            //Write footer
            infoText.append(getPermissionsFooter())

            //Save to file
            FileWriter(sendFile).use { it.write(infoText.toString()) }
        } catch (e: Exception) {
        }

        // Any exception while building or writing is caught and dropped, so the file is returned
        // whatever state it is in, possibly empty.
        return sendFile
    }

    private fun getHeaderMail(): StringBuilder = StringBuilder().apply {
        append("==========================").append('\n')
        // With no active user, the login is printed as "null".
        append(
            "UserLogin:\t" + UserManager.get()?.activeUser?.login
        ).append('\n')
        append(
            "Software:\t" + UtilsUIKt.getAppName(requireContext())
        ).append('\n')
        append(
            "AppVers:\t4.0.9"
        ).append('\n')
        append(
            "Android vers:\t" + Build.VERSION.RELEASE
        ).append('\n')
        // trimIndent removes common leading whitespace and blank first or last lines from the
        // device line.
        append(
            ("Device:\t" + getDeviceName()).trimIndent()
        ).append('\n')
        append("==========================\n\n\n")
    }

    private fun getPermissionsFooter(): String {
        val grantedPermissions = ArrayList<String>()
        val noGrantedPermissions = ArrayList<String>()
        val info = requireContext().packageManager.getPackageInfo(
            requireContext().packageName,
            PackageManager.GET_PERMISSIONS
        )
        // A package that requests no permissions gives a null array, which is treated as empty, so
        // both footer lists come out empty.
        val requestedPermissions = info.requestedPermissions ?: arrayOf()
        val requestedPermissionsFlags = info.requestedPermissionsFlags

        for (i in requestedPermissions.indices) {
            val permission = requestedPermissions[i]
            // Flags are matched to permissions by index; getOrNull covers a flags array that is
            // missing or shorter.
            val flag = requestedPermissionsFlags?.getOrNull(i)
            // A permission without a known flag is listed as granted
            if (flag != null && flag and PackageInfo.REQUESTED_PERMISSION_GRANTED == 0) {
                // Denied means the GRANTED bit is clear, so a flag of 0 lands here.
                noGrantedPermissions.add(permission)
            } else {
                grantedPermissions.add(permission)
            }
        }

        // Footer layout: the granted list, a dash separator, the denied list, and a closing line
        // of equals signs.
        return StringBuilder()
            .apply {
                // Разрешённые
                append("==========================").append('\n')
                append("GRANTED PERMISSIONS: ").append('\n')
                grantedPermissions.forEach { permission ->
                    append(permission).append('\n')
                }

                // Запрещённые
                append("--------------------------").append('\n')
                append("DENIED PERMISSIONS: ").append('\n')
                noGrantedPermissions.forEach { permission ->
                    append(permission).append('\n')
                }
                append("==========================").append('\n')
            }.toString()
    }

    private fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        // Avoids repeating the maker when the model already starts with it, ignoring case. With
        // manufacturer "Abc", model "abc 10" gives "abc 10" and model "M1" gives "Abc M1".
        return if (model.lowercase(Locale.ROOT).startsWith(manufacturer.lowercase(Locale.ROOT))
        ) model
        else "$manufacturer $model"
    }

    private fun call(number: String?) {
        if (!number.isNullOrEmpty()) {
            // Null or empty numbers are skipped. Otherwise the number goes into a tel: URI handed
            // to whichever app handles ACTION_VIEW.
            val numberStr = String.format("tel:%s", number)
            val uri = Uri.parse(numberStr)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    private fun initCancelButton() {
        binding.ivClose.setOnClickListener { dismiss() }
    }
}
