/*
 * Domain contract the view model uses to obtain the SDK initialisation code.
 */
package ru.sybetra.smarthome.sberSmartHouse.domain

interface SberSmartHouseRepository {

    /**
     * Запрос на получение данных на инициализацию SberSDK
     *
     * @return [Result] - успех или исключение
     */
    suspend fun getToken(): Result<String>
}
