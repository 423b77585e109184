/*
 * Holds the validated settings for a PWA web view. The init block checks them when the object is
 * built, so no instance with a blank URL, a wrong scheme or a blank partner id can exist.
 */
package com.dorvalio.android.config

/**
 * Конфигурация для PWA вебвью.
 *
 * @param targetUrl URL PWA приложения
 * @param partnerId Идентификатор партнера
 * @param enableBackgroundPreload Включить background preload. Default: false
 * @param ignoreSslErrors Игнорировать SSL ошибки. Default: false
 * @param debugMode Включить debug режим. Default: false
 */
data class PWAConfig(
    val targetUrl: String,
    val partnerId: String,
    val enableBackgroundPreload: Boolean = false,
    val ignoreSslErrors: Boolean = false,
    val debugMode: Boolean = false,
) {
    init {
        require(targetUrl.isNotBlank()) {
            "targetUrl не может быть пустым"
        }
        require(targetUrl.startsWith("http://") || targetUrl.startsWith("https://")) {
            "targetUrl должен начинаться с http:// или https://"
        }
        require(partnerId.isNotBlank()) {
            "partnerId не может быть пустым"
        }
    }
}
