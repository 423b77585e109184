/*
 * Enumerates the fixed set of actions the profile screen can distinguish.
 */
package ru.sybetra.smarthome.profile.profile.presenter.model

enum class ProfileAction {
    ADD_SMART,
    PAYMENTS,
    BILL_PAYMENT,
    FOLDERS,
    APP_SETTING,
    SMARTIES_LEARNING,
    SMARTIES_STORE,
    SUPPORT,
    ABOUT,
    LOGOUT,
}
