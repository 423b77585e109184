/*
 * Activates a shared camera link key for the active user through the share service, reporting only
 * success or failure.
 */
package ru.sybetra.smarthome.videoMonitoring.shareCameras.domain.usecase

import ru.sybetra.authmodule.UserManager
import ru.sybetra.ucamsmodule.UcamsManager

class ActivateUcamsSharedLinkUseCase {
    suspend operator fun invoke(key: String): Result<Unit> {
        // This is null when there is no active user, and it is passed on unchecked.
        val login = UserManager.get()?.activeUser?.login
        return UcamsManager.get().withShare().activateUserLink(
            login,
            key
        ).map {}
    }
}
