/*
 * Declares the agreement data source: fetch unsigned agreements, then report accepted and denied
 * ids.
 */
package ru.sybetra.smarthome.userAgreements.domain

import ru.sybetra.smarthome.userAgreements.domain.model.UserAgreement

interface UserAgreementsRepository {

    suspend fun getUnsignedUserAgreements(): Result<List<UserAgreement>>

    suspend fun sendSignedUserAgreements(
        acceptedDocuments: List<Int>,
        deniedDocuments: List<Int>
    ): Result<Unit>
}
