/*
 * Suspending lookup of support contacts; failures come back inside Result.
 */
package ru.sybetra.smarthome.profile.support.domain

import ru.sybetra.smarthome.profile.support.domain.models.SupportInfo

interface SupportInfoRepository {
    suspend fun getSupportInfo(): Result<SupportInfo>
}
