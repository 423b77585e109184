/*
 * House-id lookup outcomes; only Success carries data, and sealing lets a when match every case
 * exhaustively.
 */
package ru.sybetra.smarthome.access.intercom.addIntercom.byHandset.enterAddress.domain.model

sealed interface HandsetHouseIdResult {
    data class Success(val houseId: Int): HandsetHouseIdResult
    data object NoAddressFound: HandsetHouseIdResult
    data object TooManyRequests: HandsetHouseIdResult
    data object UnknownError: HandsetHouseIdResult
}
