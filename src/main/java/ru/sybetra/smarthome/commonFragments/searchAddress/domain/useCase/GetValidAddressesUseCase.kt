package ru.sybetra.smarthome.commonFragments.searchAddress.domain.useCase

import ru.sybetra.authmodule.UserManager
import ru.sybetra.skudmodule.Network.SearchAddress.AddressRequestsRepository
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.AddressSuggestion
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.NetworkException
import ru.sybetra.smarthome.commonFragments.searchAddress.domain.model.NullTokenException
import ru.sybetra.smarthome.helpers.Utils

/**
 * UseCase для получения списка вариантов адресов по строке ввода.
 *
 * Выполняет запрос через [AddressRequestsRepository] и преобразует ответ
 * в список [AddressSuggestion] — понятный для UI-слоя формат.
 *
 * Также отфильтровывает дубликаты (по полю [AddressSuggestion.full])
 * и адреса с некорректной структурой (отсутствует улица или город/населённый пункт).
 *
 * @property repository слой доступа к API, реализующий запросы.
 */
class GetValidAddressesUseCase(
    private val repository: AddressRequestsRepository = AddressRequestsRepository()
) {

    /** Возвращает токен доступа активного пользователя. */
    private fun getToken(): String? {
        // Null when UserManager.get() returns null or there is no active user.
        return UserManager.get()?.activeUser?.tokenAccess
    }

    /**
     * Загружает подсказки адресов по заданному запросу.
     *
     * Возвращает список [AddressSuggestion], отфильтрованный от дубликатов.
     *
     * @param query строка поиска адреса.
     * @return список найденных адресов.
     * @throws NullTokenException если нет активного токена.
     * @throws NetworkException если произошла сетевая ошибка при запросе.
     */
    suspend operator fun invoke(query: String): List<AddressSuggestion> {
        // The token is checked before the blank-query check, so a missing token throws
        // NullTokenException even for an empty query.
        val token = getToken() ?: throw NullTokenException()

        // A blank query such as "" or "   " returns an empty list without calling the repository.
        if (query.isBlank()) return emptyList()

        val result = repository.loadAddresses(
            token = token,
            query = query
        )

        // Every failure is logged and rethrown as NetworkException with the original cause, so
        // getOrThrow only ever returns the list.
        val dtoList = result.onFailure {
            Utils.printError(it.message)
            throw NetworkException(cause = it)
        }.getOrThrow()

        // Entries without a city or settlement, or without a street, are dropped. For duplicate
        // full strings the first entry is kept and order is preserved.
        return dtoList
            .mapNotNull { dto ->
                dto.addressDetails.run {
                    constructAddress(
                        city = city,
                        settlement = settlement,
                        streetName = street,
                        streetType = fullStreetType,
                        houseNumber = houseNumber,
                        fiasId = fiasId
                    )
                }
            }
            .distinctBy { it.full }
    }

    /**
     * Создаёт объект [AddressSuggestion] на основе частей адреса.
     *
     * Возвращает `null`, если отсутствуют обязательные данные
     * (улица или город/населённый пункт).
     *
     * @param city название города (если есть);
     * @param settlement название населённого пункта (если нет города);
     * @param streetName имя улицы;
     * @param streetType тип улицы;
     * @param houseNumber номер дома (может быть `null` для общей улицы);
     * @param fiasId уникальный идентификатор адреса.
     *
     * @return [AddressSuggestion] или `null`, если данных недостаточно.
     */
    private fun constructAddress(
        city: String?,
        settlement: String?,
        streetName: String?,
        streetType: String?,
        houseNumber: String?,
        fiasId: String?,
    ): AddressSuggestion? {
        // City wins over settlement. If both are null the address is rejected.
        val settlementName = city ?: settlement ?: return null
        val fullStreetName = streetName ?: return null

        // Example: city "Уфа", type "улица", street "Тестовая" and house "36" give full "Уфа,
        // улица Тестовая, 36" and streetWithHouse "улица Тестовая, 36". A null type gives just
        // "Тестовая", and a null house drops ", 36".
        val streetAndType = streetType?.plus(" ").orEmpty() + fullStreetName
        val house = houseNumber?.let { ", $it" }.orEmpty()

        // A null fiasId is stored as an empty string, never null.
        return AddressSuggestion(
            full = "$settlementName, $streetAndType$house",
            shortened = "$streetAndType$house",
            houseNumber = houseNumber,
            cityOrSettlement = settlementName,
            fiasId = fiasId.orEmpty()
        )
    }
}
