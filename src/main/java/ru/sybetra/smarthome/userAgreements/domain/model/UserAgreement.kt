/*
 * Domain agreement shown to the user, free of JSON annotations.
 */
package ru.sybetra.smarthome.userAgreements.domain.model

data class UserAgreement(
    val id: Int,
    val isRequired: Boolean,
    val text: String,
    val links: List<String>
)
