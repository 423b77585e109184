/*
 * Fetches the signed-in user's invoices and a payment link for one invoice from the smart money
 * API. Both methods send the active user's access token, map a successful response to domain
 * values, log HTTP failures with code and message and log thrown exceptions, then turn the outcome
 * into a Kotlin Result. getPaymentUrl also maps a failure whose message contains the validation
 * marker to IllegalArgumentException, and any other failure to a plain Exception carrying code,
 * message and error body. No state is kept between calls, and the token is read again on each
 * request.
 */
package ru.sybetra.smarthome.invoicesPayment.data

import ru.sybetra.authmodule.UserManager
import ru.sybetra.smarthome.helpers.Utils
import ru.sybetra.smarthome.invoicesPayment.data.mapper.toInvoices
import ru.sybetra.smarthome.invoicesPayment.data.model.GetPaymentUrlRequestDto
import ru.sybetra.smarthome.invoicesPayment.domain.InvoicesRepository
import ru.sybetra.smarthome.invoicesPayment.domain.model.Invoice
import ru.sybetra.smarthome.network.mapSuccess
import ru.sybetra.smarthome.network.onException
import ru.sybetra.smarthome.network.onFailure
import ru.sybetra.smarthome.network.toResult

class InvoicesRepositoryImpl : InvoicesRepository {

    override suspend fun getInvoices(): Result<List<Invoice>> {
        Utils.printInfo(":: getInvoices :: Получаем счета пользователя")
        return SmartMoneyNetworkClient.smartMoneyApi
            .getInvoices(token = getToken())
            .mapSuccess { response -> response.invoices.toInvoices() }
            .onFailure { code, message, _ ->
                Utils.printError(":: getInvoices :: Ошибка запроса. Код $code, $message")
            }
            .onException { e: Throwable ->
                Utils.printError(":: getInvoices :: Ошибка запроса. ${e.localizedMessage}")
            }
            .toResult()
    }

    /**
     * The email goes in the request body and the id as a call argument; success yields only the
     * paymentUrl string.
     */
    override suspend fun getPaymentUrl(id: Int, email: String): Result<String> {
        Utils.printInfo(":: getPaymentUrl :: Получаем ссылку для оплаты счёта по id = $id")
        return SmartMoneyNetworkClient.smartMoneyApi
            .getPaymentUrl(
                token = getToken(),
                invoiceId = id,
                body = GetPaymentUrlRequestDto(email = email)
            )
            .mapSuccess { response -> response.paymentUrl }
            .onFailure { code, message, _ ->
                Utils.printError(":: getPaymentUrl :: Ошибка запроса для счёта id = $id. Код $code, $message")
            }
            .onException { e: Throwable ->
                Utils.printError(":: getInvoices :: Ошибка запроса для счёта id = $id. ${e.localizedMessage}")
            }
            .toResult(
                transformError = { code, message, errorBody ->
                    // Ошибка валидации в сообщении означает, что пользователь ввёл неверный email
                    if (message?.contains(VALIDATION_ERROR_FIELD) == true) IllegalArgumentException("Invalid email was supplied by user")
                    else Exception("Request error. Code: $code, message: $message, errorBody: $errorBody")
                }
            )
    }

    private fun getToken(): String {
        // With no manager, no active user or no token, the request is still sent, with an empty
        // token.
        return UserManager.get()?.activeUser?.tokenAccess ?: ""
    }

    private companion object {
        /**
         * Matched as a substring anywhere in the failure message, not as an exact value.
         */
        const val VALIDATION_ERROR_FIELD = "validation_error"
    }
}
