/*
 * Use case passing accepted and denied ids to the repository, returning its Result.
 */
package ru.sybetra.smarthome.userAgreements.domain.useCase

import ru.sybetra.smarthome.userAgreements.domain.UserAgreementsRepository

class SendSignedUserAgreementsUseCase(
    val repository: UserAgreementsRepository
) {
    /**
     * Named arguments keep the two same-typed lists from being swapped.
     */
    suspend operator fun invoke(acceptedDocuments: List<Int>, deniedDocuments: List<Int>) =
        repository.sendSignedUserAgreements(
            acceptedDocuments = acceptedDocuments,
            deniedDocuments = deniedDocuments
        )
}
