/*
 * A RequestExceptions subtype that carries the server's message, which may be null.
 */
package ru.sybetra.ucamsmodule.Network

data class AccountsError(
    val responseMessage: String?
): RequestExceptions()
