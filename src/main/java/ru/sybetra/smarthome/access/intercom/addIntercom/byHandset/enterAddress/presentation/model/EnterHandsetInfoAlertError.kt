/*
 * Enumerates the four alert kinds that EnterHandsetInfoState can hold as its alertError.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.presentation.model

enum class EnterHandsetInfoAlertError {
    NO_HOUSE_NUMBER,
    NO_DEVICES_AT_THIS_ADDRESS,
    TOO_MANY_REQUESTS,
    UNKNOWN_ERROR
}
