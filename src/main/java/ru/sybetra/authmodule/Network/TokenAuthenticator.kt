/*
 * Re-authenticates OkHttp requests the server rejected, using the active user's access and refresh
 * tokens. Each call caps attempts, asks the server whether the stored access token is still valid,
 * and logs the user out if not. If the failed request carried the current access token, the
 * refresh token is exchanged, and the new pair is saved and announced before the request is
 * rebuilt. Otherwise the request is simply resent with the stored token.
 */
package ru.sybetra.authmodule.Network

import com.google.gson.JsonObject

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

import ru.sybetra.authmodule.Database.DbManager
import ru.sybetra.authmodule.Helpers.Utils
import ru.sybetra.authmodule.Models.UserModel
import ru.sybetra.authmodule.UserManager

private const val MAX_RETRIES = 3
private const val AUTHORIZATION_HEADER = "Authorization"
private const val TOKEN_FIELD = "token"
private const val ACCESS_TOKEN_FIELD = "access"
private const val REFRESH_TOKEN_FIELD = "refresh"

class TokenAuthenticator : Authenticator {
    /**
     * Concurrent failures are handled one at a time, so a request that waited here carries the old
     * token and skips refreshing once another call has replaced it.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        Utils.printError("TokenAuthenticator :: code: ${response.code}")

        val retries = countRetries(response)
        // The count is the length of the priorResponse chain, e.g. the fourth failing response in
        // one chain has three prior responses, so null is returned and OkHttp delivers that
        // failure.
        if (retries >= MAX_RETRIES) {
            Utils.printError("TokenAuthenticator :: Превышено количество попыток аутентификации")
            return null
        }

        val user = UserManager.get()?.activeUser ?: return null

        val authJson = buildAuthJson(user.tokenAccess)

        val tokenCheckResponse = Network.dataAPI.checkAccessToken(authJson).execute()

        if (!tokenCheckResponse.isSuccessful) {
            Utils.printInfo("TokenAuthenticator :: Токен отозван, нужна переавторизация")

            val token = getTokenFromHeader(response)
            val username = token?.let { Utils.getUsernameFromJWT(it) } ?: user.login
            logout(username)
            return null
        }

        val headerToken = getTokenFromHeader(response)
        // The failed request still carried the current access token, so it has to be refreshed
        val needsRefresh = headerToken != null && headerToken == user.tokenAccess

        if (!needsRefresh) {
            Utils.printInfo("TokenAuthenticator :: Повторный запрос, новый токен не нужен")
            return buildNewRequest(response, user.tokenAccess)
        }

        return try {
            val refreshResponse = Network.dataAPI.getNewTokenByRefresh(buildAuthJson(user.tokenRefresh)).execute()
            // Codes other than 200 and 401 return null without logging out.
            when (refreshResponse.code()) {
                200 -> {
                    // A missing body throws here and lands in the catch below, which resends with
                    // the stored token.
                    val tokensJson = refreshResponse.body()?.asJsonObject ?: throw IllegalArgumentException("Required value was null.")
                    updateUserWithNewTokens(user, tokensJson)
                    buildNewRequest(response, user.tokenAccess)
                }
                401 -> {
                    Utils.printError(":: TokenAuthenticator :: Невозможно обновить токен, релогин")
                    logout(Utils.getUsernameFromJWT(user.tokenAccess))
                    null
                }
                else -> null
            }
        } catch (e: Exception) {
            // The stored access token is unchanged unless the exception came after it was
            // reassigned.
            buildNewRequest(response, user.tokenAccess)
        }
    }

    private fun buildAuthJson(token: String) = JsonObject().apply {
        // Drops any "JWT " prefix from the token, while the Authorization header keeps the stored
        // value as it is.
        addProperty(TOKEN_FIELD, token.replace("JWT ", ""))
    }

    private fun logout(login: String) {
        UserManager.get()?.needLogout?.onBadSignature(login)
    }

    private fun updateUserWithNewTokens(user: UserModel, tokensJson: JsonObject) {
        val newAccessToken = tokensJson.get(ACCESS_TOKEN_FIELD).asString
        val newRefreshToken = tokensJson.get(REFRESH_TOKEN_FIELD).asString

        user.apply {
            tokenAccess = newAccessToken
            tokenRefresh = newRefreshToken
            DbManager.get().userClass.insertUser(this)
        }

        UserManager.get()?.onNewToken?.onTokenUpdated(user.login, user.tokenAccess)
    }

    private fun buildNewRequest(response: Response, token: String?): Request {
        return response.request.newBuilder()
            .apply { token?.let { header(AUTHORIZATION_HEADER, it) } }
            .build()
    }

    private fun getTokenFromHeader(response: Response): String? {
        return response.request.header(AUTHORIZATION_HEADER)
    }

    private fun countRetries(response: Response): Int {
        return generateSequence(response.priorResponse) { it.priorResponse }.count()
    }
}
