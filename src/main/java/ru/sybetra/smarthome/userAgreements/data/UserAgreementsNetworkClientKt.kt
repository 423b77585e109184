/*
 * Constants used by the agreements network client.
 */
package ru.sybetra.smarthome.userAgreements.data

internal const val ACCEPT_LANGUAGE_HEADER = "Accept-Language"

internal const val BASE_URL = "https://api.example/"
