/*
 * Retrofit endpoints for user agreements: a GET that fetches the unsigned ones and a POST that
 * sends the signed ones, each taking the raw token string as the Authorization header and
 * returning a NetworkResult.
 */
package ru.sybetra.smarthome.userAgreements.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

import ru.sybetra.smarthome.network.NetworkResult
import ru.sybetra.smarthome.userAgreements.data.model.UserAgreementDto
import ru.sybetra.smarthome.userAgreements.data.model.UserAgreementsRequest

interface UserAgreementsApi {

  @GET("/api/v0/agreements/check/")
  suspend fun getUnsignedUserAgreements(
    @Header(AUTHORIZATION_HEADER) token: String
  ): NetworkResult<List<UserAgreementDto>>

  @POST("/api/v0/agreements/accept/")
  suspend fun sendSignedUserAgreements(
    @Header(AUTHORIZATION_HEADER) token: String,
    @Body request: UserAgreementsRequest
  ): NetworkResult<Unit>

  companion object {
    // Single header name used by both calls.
    private const val AUTHORIZATION_HEADER = "Authorization"
  }
}
