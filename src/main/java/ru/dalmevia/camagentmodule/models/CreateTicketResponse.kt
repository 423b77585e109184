/*
 * Reply to ticket creation; status defaults to empty, error to null.
 */
package ru.dalmevia.camagentmodule.models

data class CreateTicketResponse(
    var status: String = "",
    var error: String? = null
)
