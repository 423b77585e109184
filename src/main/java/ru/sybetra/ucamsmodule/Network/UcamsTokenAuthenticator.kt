package ru.sybetra.ucamsmodule.Network

/** Заголовок авторизации. */
private const val AUTHORIZATION_HEADER = "Authorization"

/** Авторизационный URL часть. */
private const val AUTH_URL_PART = "/auth/"

/** Максимальное число повтора. */
private const val MAX_RETRIES = 3
