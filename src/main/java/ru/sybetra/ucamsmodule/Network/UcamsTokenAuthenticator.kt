package ru.sybetra.ucamsmodule.Network

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import ru.sybetra.ucamsmodule.UcamsManager

/** Заголовок авторизации. */
private const val AUTHORIZATION_HEADER = "Authorization"

/** Авторизационный URL часть. */
private const val AUTH_URL_PART = "/auth/"

/** Максимальное число повтора. */
private const val MAX_RETRIES = 3

/**
 * On a 401 from the cams server asks the app (UcamsManager.setNeedAuth) for a new cams token and
 * repeats the request with it. Requests to the auth endpoint itself are not repeated; after
 * MAX_RETRIES answers of 401 in a row the app is told to log out.
 */
class UcamsTokenAuthenticator : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        if (request.url.encodedPath.contains(AUTH_URL_PART)) return null

        val oldToken = request.header(AUTHORIZATION_HEADER)
        if (responseCount(response) >= MAX_RETRIES) {
            UcamsManager.requestNewToken(oldToken, true)
            return null
        }

        val newToken = UcamsManager.requestNewToken(oldToken, false) ?: return null
        if (newToken == oldToken) return null

        return request.newBuilder()
            .header(AUTHORIZATION_HEADER, newToken)
            .build()
    }

    /** How many answers led to this one (the response itself included). */
    private fun responseCount(response: Response): Int {
        var count = 1
        var prior = response.priorResponse
        while (prior != null) {
            count++
            prior = prior.priorResponse
        }
        return count
    }
}
