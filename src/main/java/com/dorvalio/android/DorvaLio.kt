/*
 * Provides the single entry object that hosts a PWA in a WebView. All shared state lives in
 * PwaGlobalState: the application context, the config, the WebViewManager, the event listener and
 * the client certificate manager. init, which goes through configure, must run before openPWA,
 * createFragment and installClientCertificate, whose checks otherwise throw IllegalStateException.
 * The cookie, history, URL and subscription methods create the WebViewManager from the stored
 * context on first use. configure, setEventListener and cleanup lock on PwaGlobalState itself, and
 * cleanup clears every field so that a new init can start from scratch.
 */
package com.dorvalio.android

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import core.ClientCertificateManager
import core.WebViewManager
import com.dorvalio.android.config.PWAConfig
import com.dorvalio.android.listener.PWAEventListener
import com.dorvalio.android.ui.compose.PWAActivity
import com.dorvalio.android.ui.views.PWAFragment
import state.PwaGlobalState
import preload.PreloadListener
import java.io.InputStream

/**
 * Точка входа в DorvaLio Android SDK.
 *
 * SDK позволяет встраивать PWA-приложения в нативные Android приложения
 * через WebView.
 */
object DorvaLio {

    /**
     * Инициализирует SDK с заданной конфигурацией.
     *
     * Должен быть вызван в [android.app.Application.onCreate] до использования других методов SDK.
     *
     * Поведение при переинициализации:
     * - При вызове дважды: новые appContext и pwaConfig перезаписываются
     * - Существующий WebViewManager переиспользуется (не пересоздаётся)
     * - Для полного сброса используйте [cleanup], затем [init]
     *
     * @param context любой [Context] приложения
     * @param config конфигурация SDK с URL и настройками
     * @see PWAConfig
     * @see PwaGlobalState
     */
    fun init(context: Context, config: PWAConfig) {
        // init only delegates to configure, so it takes the same lock and starts the same optional
        // preload.
        configure(context, config)
    }

    /**
     * Проверяет, был ли инициализирован SDK через [init].
     *
     * @return true если SDK инициализирован, false иначе
     */
    fun isInitialized(): Boolean {
        // check throws IllegalStateException, which is caught here, so this method returns false
        // instead of throwing. It returns true only when both appContext and pwaConfig are set.
        return try {
            check(PwaGlobalState.appContext != null) {
                "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
            }
            check(PwaGlobalState.pwaConfig != null) {
                "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
            }
            true
        } catch (e: IllegalStateException) {
            false
        }
    }

    /**
     * Открывает PWA в новом [PWAActivity].
     *
     * Требует предварительного вызова [init].
     *
     * @param context контекст для запуска Activity
     * @throws IllegalStateException если [init] не был вызван
     * @see PWAActivity
     */
    fun openPWA(context: Context) {
        check(PwaGlobalState.appContext != null) {
            "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
        }
        check(PwaGlobalState.pwaConfig != null) {
            "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
        }
        // FLAG_ACTIVITY_NEW_TASK lets this method start the activity from a context that is not an
        // Activity, such as the application context.
        val intent = Intent(context, PWAActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * Создаёт [Fragment] с PWA для встраивания в существующий UI.
     *
     * Требует предварительного вызова [init].
     *
     * @return [PWAFragment], готовый к использованию с [androidx.fragment.app.FragmentTransaction]
     * @throws IllegalStateException если [init] не был вызван
     * @see PWAFragment
     */
    fun createFragment(): Fragment {
        check(PwaGlobalState.appContext != null) {
            "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
        }
        check(PwaGlobalState.pwaConfig != null) {
            "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
        }
        // The checks above only confirm that global state exists. The fragment itself is created
        // with no arguments.
        return PWAFragment()
    }
    
    /**
     * Устанавливает обработчик событий SDK.
     *
     * Привязывается к текущему [WebViewManager], если он уже создан.
     *
     * Thread safety: использует синхронизацию для атомарной установки обоих полей.
     *
     * @param listener слушатель событий или null для отписки
     * @see PWAEventListener
     */
    fun setEventListener(listener: PWAEventListener?) {
        // Takes the same lock as configure and cleanup, so the listener cannot be attached while
        // the manager is being replaced or destroyed.
        synchronized(PwaGlobalState) {
            PwaGlobalState.eventListener = listener

            // Если WebViewManager уже создан, привязываем listener
            PwaGlobalState.webViewManager?.setEventListener(listener)
        }
    }
    
    /**
     * Отправляет код подтверждения подписки в PWA.
     *
     * @param requestId идентификатор запроса
     * @param code введённый пользователем код подтверждения
     * @throws IllegalStateException если SDK не инициализирован
     */
    fun setSubscriptionCode(requestId: String, code: String) {
        // Создаём webViewManager, если он ещё не создан
        PwaGlobalState.ensureInitialized()
        // The manager is created from the stored application context on first need and kept in
        // global state, so later calls reuse the same instance.
        if (PwaGlobalState.webViewManager == null) {
            PwaGlobalState.webViewManager = WebViewManager.getInstance(PwaGlobalState.appContext!!)
        }
        // The code is handed to the manager as given. This method does not check requestId or
        // code.
        PwaGlobalState.webViewManager!!.submitSubscriptionCode(requestId, code)
    }

    /**
     * Очищает все cookies WebView.
     */
    fun clearCookies() {
        PwaGlobalState.ensureInitialized()
        if (PwaGlobalState.webViewManager == null) {
            PwaGlobalState.webViewManager = WebViewManager.getInstance(PwaGlobalState.appContext!!)
        }
        PwaGlobalState.webViewManager!!.clearCookies()
    }
    
    /**
     * Очищает клиентский сертификат.
     * 
     * Удаляет сертификат из памяти.
     * 
     * @see installClientCertificate
     */
    fun clearClientCertificate() {
        // Needs no init. If no manager exists, it creates one just to clear it, which leaves an
        // empty manager in global state.
        if (PwaGlobalState.clientCertificateManager == null) {
            PwaGlobalState.clientCertificateManager = ClientCertificateManager()
        }
        // The key and the chain are both set to null, so no partial certificate stays in memory.
        val certificateManager = PwaGlobalState.clientCertificateManager!!
        certificateManager.privateKey = null
        certificateManager.certificateChain = null
        Log.d("ClientCertificateManager", "Client certificate cleared")
    }
    
    /**
     * Очищает историю переходов WebView.
     */
    fun clearHistory() {
        PwaGlobalState.ensureInitialized()
        val manager = PwaGlobalState.getWebViewManager()
        // Locks on the manager's own lock rather than on PwaGlobalState. If no WebView exists yet,
        // nothing is cleared.
        synchronized(manager.lock) {
            Log.d("WebViewManager", "Clearing WebView history")
            manager.webView?.clearHistory()
            Log.d("WebViewManager", "History cleared")
        }
    }
    
    /**
     * Возвращает текущий URL в WebView.
     * 
     * Может быть отличным от [PWAConfig.targetUrl] если:
     * - PWA перешла через client-side навигацию
     * - Инициирована навигация программно из JavaScript
     * 
     * При вызове не из UI-потока пишет предупреждение в лог.
     * 
     * @return текущий URL или null если WebView ещё не создан или не загружена страница
     * @throws IllegalStateException если SDK не инициализирован
     */
    fun getCurrentUrl(): String? {
        PwaGlobalState.ensureInitialized()
        if (PwaGlobalState.webViewManager == null) {
            PwaGlobalState.webViewManager = WebViewManager.getInstance(PwaGlobalState.appContext!!)
        }
        val manager = PwaGlobalState.webViewManager!!
        // Off the main thread, this only writes a warning. The URL is still read and returned.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Log.w(
                "WebViewManager",
                "getCurrentUrl() called from non-UI thread. This may cause crashes on some Android versions."
            )
        }
        // Returns null both when no WebView exists and when the WebView has no URL.
        return manager.webView?.url
    }

    /**
     * Сбрасывает все глобальные ссылки на Context для предотвращения утечек.
     * 
     * Уничтожает WebViewManager, очищает клиентский сертификат, PWAConfig,
     * EventListener и другие ссылки, которые могут содержать Context.
     */
    fun cleanup() {
        // Uses the same lock as configure, so a concurrent init cannot store new values halfway
        // through the reset.
        synchronized(PwaGlobalState) {
            // The manager is destroyed before its reference is dropped, so the WebView it holds is
            // released rather than left behind.
            PwaGlobalState.webViewManager?.destroy()
            PwaGlobalState.webViewManager = null
            PwaGlobalState.preloadState = null
            // Key material is cleared before the manager reference is dropped, so nothing holding
            // that manager can still read the certificate.
            PwaGlobalState.clientCertificateManager?.let {
                it.privateKey = null
                it.certificateChain = null
                Log.d("ClientCertificateManager", "Client certificate cleared")
            }
            PwaGlobalState.clientCertificateManager = null
            PwaGlobalState.eventListener = null
            PwaGlobalState.pwaConfig = null
            // Once appContext and pwaConfig are null, isInitialized returns false, and openPWA,
            // createFragment and installClientCertificate throw until init runs again.
            PwaGlobalState.appContext = null
        }
    }

    /**
     * Настраивает SDK и опционально запускает фоновую предзагрузку.
     *
     * Возможности:
     * - Предзагрузка WebView при `enableBackgroundPreload = true`
     *
     * Thread safety: использует [PwaGlobalState] как единый lock для синхронизации
     * всех операций инициализации.
     *
     * Контекст и конфигурация сохраняются в [PwaGlobalState].
     *
     * @param context контекст приложения для инициализации WebView
     * @param config конфигурация PWA
     * @see PWAConfig
     * @see init
     */
    fun configure(context: Context, config: PWAConfig) {
        synchronized(PwaGlobalState) {
            // Сохраняем application context
            PwaGlobalState.appContext = context.applicationContext
            PwaGlobalState.pwaConfig = config

            // Устанавливаем Partner ID для WebViewManager
            PwaGlobalState.getWebViewManager().setPartnerId(config.partnerId)
        }

        // Запускаем фоновую предзагрузку если включена в конфигурации
        if (config.enableBackgroundPreload) {
            // The preload runs outside the lock and reads pwaConfig from global state again, so if
            // another configure has run in the meantime, the newer target URL is used.
            PwaGlobalState.ensureInitialized()
            val currentConfig = PwaGlobalState.pwaConfig!!
            PwaGlobalState.getWebViewManager().preload(currentConfig.targetUrl, PreloadListener())
        }
    }

    /**
     * Устанавливает клиентский сертификат из InputStream.
     * 
     * Сертификат очищается при вызове [cleanup] или [clearClientCertificate].
     * 
     * @param inputStream InputStream с содержимым файла сертификата
     * @param password пароль для расшифровки сертификата
     * @return true если сертификат успешно установлен
     * @throws IllegalStateException если SDK не инициализирован
     */
    fun installClientCertificate(inputStream: InputStream, password: String): Boolean {
        // Unlike clearClientCertificate, installing requires init to have run.
        check(PwaGlobalState.appContext != null) {
            "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
        }
        check(PwaGlobalState.pwaConfig != null) {
            "DorvaLio SDK не инициализирован. Вызовите DorvaLio.init() в Application.onCreate()"
        }

        if (PwaGlobalState.clientCertificateManager == null) {
            PwaGlobalState.clientCertificateManager = ClientCertificateManager()
        }
        // Returns the manager's own install result. An existing manager is reused, so the new
        // certificate goes into the same instance.
        return PwaGlobalState.clientCertificateManager!!.install(inputStream, password)
    }
}
