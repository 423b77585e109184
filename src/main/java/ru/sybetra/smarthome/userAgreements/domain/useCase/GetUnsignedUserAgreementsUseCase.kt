/*
 * Use case that forwards to the repository and returns its Result for unsigned agreements
 * unchanged.
 */
package ru.sybetra.smarthome.userAgreements.domain.useCase

import ru.sybetra.smarthome.userAgreements.domain.UserAgreementsRepository

class GetUnsignedUserAgreementsUseCase(
    val repository: UserAgreementsRepository
) {
    suspend operator fun invoke() = repository.getUnsignedUserAgreements()
}
