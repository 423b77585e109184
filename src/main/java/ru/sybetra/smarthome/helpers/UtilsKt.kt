package ru.sybetra.smarthome.helpers

import android.content.Context
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import ru.sybetra.authmodule.Models.ProviderModel
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.smarthome.Constants
import ru.sybetra.smarthome.profile.profile.model.LanguageModel
import ru.sybetra.smarthome.profile.settings.presentation.language.model.AppLanguage
import ru.sybetra.smarthomemodule.Models.Affect

class UtilsKt {
    companion object {

        /**
         * Runs [block] each time [owner] reaches [state] and cancels it when it falls below; the
         * returned job ends with the owner.
         */
        fun launchAtState(
            owner: LifecycleOwner,
            state: Lifecycle.State,
            block: suspend CoroutineScope.() -> Unit,
        ): Job = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(state, block)
        }

        /** [launchAtState] for this owner, at STARTED unless told otherwise. */
        @JvmName("launchAtStateOf")
        fun LifecycleOwner.launchAtState(
            state: Lifecycle.State = Lifecycle.State.STARTED,
            block: suspend CoroutineScope.() -> Unit,
        ): Job = launchAtState(this, state, block)

        fun Boolean.toInt(): Int = if (this) 1 else 0

        /** The app's languages: locale code and the language's own name, in AppLanguage order. */
        val languages: List<LanguageModel> = AppLanguage.entries.map { lang ->
            val locale = Locale(lang.languageCode)
            LanguageModel(lang.languageCode, locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) })
        }

        /** True when the user's provider is Sybetra itself (one of its provider ids). */
        fun isSybetra(user: UserModel): Boolean = user.providerId in Constants.SYBETRA_PROVIDERS

        /** True when the provider is Sybetra itself (one of its provider ids). */
        fun isSybetra(provider: ProviderModel): Boolean = provider.id in Constants.SYBETRA_PROVIDERS

        @JvmName("isSybetraUser")
        fun UserModel.isSybetra(): Boolean = isSybetra(this)

        @JvmName("isSybetraProvider")
        fun ProviderModel.isSybetra(): Boolean = isSybetra(this)
        /** Hub events for the lists: active ones first, then newest first. */
        @JvmStatic
        fun sortAffects(affects: List<Affect>): List<Affect> =
            affects.sortedWith(compareByDescending<Affect> { it.isActive }.thenByDescending { it.dateCreated })

        /** Opens the system share sheet for [text], with [title] as subject and chooser title. */
        fun shareText(title: String, text: String, context: Context) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, text)
            }
            context.startActivity(Intent.createChooser(intent, title))
        }
    }
}
