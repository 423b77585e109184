/*
 * A closed set of one-off outcomes the agreements screen can report: signing success, signing
 * status, missing required documents and errors.
 */
package ru.sybetra.smarthome.userAgreements.presentation.model

sealed interface UserAgreementEvent {
    object AgreementsSignedSuccessfully : UserAgreementEvent
    object AllAgreementsSigned : UserAgreementEvent
    object HasUnsignedAgreements : UserAgreementEvent
    object MissingRequiredDocuments : UserAgreementEvent
    object NetworkError : UserAgreementEvent
    object AgreementsError : UserAgreementEvent
}
