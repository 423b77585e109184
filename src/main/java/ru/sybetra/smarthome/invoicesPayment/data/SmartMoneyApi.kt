/*
 * Retrofit declaration of the invoice endpoints: listing the user's invoices and asking for a
 * payment URL for one invoice. Each call sends the token unchanged as its Authorization header and
 * returns its response wrapped in NetworkResult.
 */
package ru.sybetra.smarthome.invoicesPayment.data

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import ru.sybetra.smarthome.invoicesPayment.data.model.GetPaymentUrlRequestDto
import ru.sybetra.smarthome.invoicesPayment.data.model.InvoicePaymentUrlDto
import ru.sybetra.smarthome.invoicesPayment.data.model.InvoicesResponseDto
import ru.sybetra.smarthome.network.NetworkResult

interface SmartMoneyApi {
    @GET("/api/v0/invoices/")
    suspend fun getInvoices(
        @Header(AUTHORIZATION_HEADER) token: String,
    ): NetworkResult<InvoicesResponseDto>

    /**
     * The invoice id fills the path segment, and the email travels in the JSON body.
     */
    @POST("/api/v0/invoices/{id}/payment_url/")
    suspend fun getPaymentUrl(
        @Header(AUTHORIZATION_HEADER) token: String,
        @Path("id") invoiceId: Int,
        @Body body: GetPaymentUrlRequestDto,
    ): NetworkResult<InvoicePaymentUrlDto>

    companion object {
        private const val AUTHORIZATION_HEADER = "Authorization"
    }
}
