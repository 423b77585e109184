/*
 * Keeps a per-user flag for each notice in private shared preferences, stored under the login and
 * the notice key. isNoticeActive follows the active user's login, and for each login it emits the
 * stored flag and then every later change to it. dismiss writes false for the current user, and
 * open observers get that value through the preference listener. Flags default to true, so a
 * notice stays active until it is dismissed.
 */
package ru.sybetra.smarthome.main.data

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.lifecycle.asFlow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.withContext

import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.main.domain.repository.NoticeDismissalRepository

class UserNoticeDismissalRepositoryImpl(context: Context) : NoticeDismissalRepository {
    private val sharedPreferences: SharedPreferences by lazy {
        context.applicationContext.getSharedPreferences(
            PREFERENCES_NAME,
            Context.MODE_PRIVATE
        )
    }

    /**
     * Null when UserManager or its active-user LiveData is unavailable; null logins are dropped,
     * so nothing is emitted until a user is active.
     */
    private val loginFlow = UserManager.get()?.activeUserLD?.asFlow()?.mapNotNull { it?.login }

    override fun isNoticeActive(key: String): Flow<Boolean> {
        // flatMapLatest cancels the previous user's flow when the login changes; with no login
        // source the result is a single false.
        return loginFlow?.flatMapLatest { login ->
            sharedPreferencesFlow(login, key)
        }?.flowOn(Dispatchers.IO) ?: flowOf(false)
    }

    override suspend fun dismiss(key: String): Unit = withContext(Dispatchers.IO) {
        // Notice flags are stored per user as "<login>_<key>"
        val userKey = UserManager.get()?.activeUser?.login?.let { "${it}_${key}" }
        // With no active user, nothing is written.
        userKey?.let {
            sharedPreferences.edit { putBoolean(it, false) }
        }
    }

    private fun sharedPreferencesFlow(login: String, key: String): Flow<Boolean> {
        return callbackFlow {
            val fullKey = "${login}_${key}"
            // The current value is sent first, so collectors get a state before any change
            // happens.
            val data = sharedPreferences.getBoolean(fullKey, IS_NOTICE_ACTIVE_DEFAULT)
            send(data)

            val listener = SharedPreferences.OnSharedPreferenceChangeListener { sp, changedKey ->
                if (changedKey == fullKey) {
                    // Only changes to this user's key are forwarded; the value is read again, so a
                    // removed key reads as the default true.
                    trySendBlocking(sp.getBoolean(changedKey, IS_NOTICE_ACTIVE_DEFAULT))
                }
            }

            sharedPreferences.registerOnSharedPreferenceChangeListener(listener)
            // Runs when collection is cancelled, including on a login switch, so each listener
            // lives only as long as its flow.
            awaitClose {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    companion object {
        private const val PREFERENCES_NAME = "USER_NOTICES"

        private const val IS_NOTICE_ACTIVE_DEFAULT = true
    }
}
