/*
 * Splash outcomes: either an active user's model or a payload-free authorization failure.
 */
package ru.sybetra.smarthome.authorization

import ru.sybetra.authmodule.Models.UserModel

sealed interface SplashEvent {
    data class HasActiveUser(val userModel: UserModel) : SplashEvent

    object AuthorizationFailed : SplashEvent
}
