package ru.sybetra.partnerspromotions.feature.presentation.viewModels

import android.os.Parcelable

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import ru.sybetra.partnerspromotions.feature.data.PartnersPromotionsRepositoryImpl
import ru.sybetra.partnerspromotions.feature.domain.PartnersPromotionsRepository
import ru.sybetra.partnerspromotions.feature.domain.exceptions.NotFoundCityPartnersPromotionsException
import ru.sybetra.partnerspromotions.feature.domain.models.City
import ru.sybetra.partnerspromotions.feature.domain.models.InformationPartnerPromotion
import ru.sybetra.partnerspromotions.feature.domain.models.OfferFromPartners
import ru.sybetra.partnerspromotions.feature.domain.models.PhotoPartnerPromotion
import ru.sybetra.partnerspromotions.feature.domain.usecases.GetCityUseCase
import ru.sybetra.utils.UiStateResult

/**
 * ViewModel для экрана детального просмотра акции партнера
 *
 * Управляет состоянием детальной информации об акции партнера,
 * предоставляет доступ к данным партнера, фотографиям и предложениям партнеров
 *
 * @property partnersPromotionsRepository Репозиторий для работы с акциями партнеров
 * @property state Управляет состоянием ViewModel, включая аргументы навигации
 * @property getCityUseCase UseCase для получения выбранного города
 * @property _informationPromotion Состояние детальной информации об акции партнера
 * @property _allPartners Состояние постраничного списка предложений партнеров
 */
class PartnerPromotionDetailViewModel(
    private val state: SavedStateHandle
) : ViewModel() {
    private val partnersPromotionsRepository: PartnersPromotionsRepository =
        PartnersPromotionsRepositoryImpl()
    private val getCityUseCase = GetCityUseCase()

    /**
     * Идентификатор партнера, информацию о котором необходимо показать
     *
     * - Извлекается из аргументов навигации.
     * - Используется при загрузке детальной информации.
     */
    val partnerId: Int by lazy {
        // Reads the navigation argument once, on first access. The `!!` throws if the "PartnerId"
        // argument is missing or null.
        state.get<Int>("PartnerId")!!
    }

    /**
     * Выбранный пользователем город
     *
     * - Используется для контекста загрузки данных
     * - Может быть null, если город не был выбран.
     */
    val city: City? = getCityUseCase.invoke()

    private val _informationPromotion =
        MutableStateFlow<UiStateResult<InformationPartnerPromotion>>(
            UiStateResult.Loading
        )
    /**
     * Null means the paged list has not been produced yet.
     */
    private val _allPartners = MutableStateFlow<PagingData<OfferFromPartners>?>(null)

    /** Постраничный список предложений партнеров */
    val allPartners = _allPartners.asStateFlow()

    /** Состояние детальной информации об акции партнера */
    val informationPromotion = _informationPromotion.asStateFlow()

    /**
     * Both loads start from construction, so the UI sees Loading and a null list before any result
     * arrives.
     */
    init {
        loadInformationPromotion()
        loadAllPartners()
    }

    /**
     * Получает ссылку на веб-сайт партнера
     *
     * - Извлекает веб-сайт из загруженной информации об акции
     *
     * @return Ссылка на веб-сайт или пустая строка если данные еще не загружены
     */
    fun getWebsite(): String {
        // Loading and Error both fall back to an empty string.
        val website = (_informationPromotion.value as? UiStateResult.Success)?.data?.website
        return website ?: ""
    }

    /**
     * Получает название партнера
     *
     * - Извлекает название из загруженной информации об акции
     *
     * @return Название бизнеса партнера или пустая строка если данные еще не загружены
     */
    fun getPartnerName(): String {
        return (_informationPromotion.value as? UiStateResult.Success)?.data?.name ?: ""
    }

    /**
     * Получает список фотографий партнера
     *
     * - Возвращает фотографии из информации об акции
     *
     * @return Список фотографий или null если данные еще не загружены
     */
    fun getPhotos(): List<PhotoPartnerPromotion>? {
        return (_informationPromotion.value as? UiStateResult.Success)?.data?.photo
    }

    /**
     * Сохраняет позицию скролла галереи фотографий
     *
     * - Сохраняет состояние скролла в данных информации об акции
     * - Позволяет восстанавливать позицию скролла при возврате на экран
     *
     * @param scrollPositionPhoto Parcelable с состоянием скролла галереи
     */
    fun saveScrollPositionPhoto(scrollPositionPhoto: Parcelable?) {
        (_informationPromotion.value as? UiStateResult.Success)?.let {
            // This changes the loaded object in place. The StateFlow emits nothing because its
            // value stays the same instance. Outside Success the position is dropped.
            it.data.photoSavedPosition = scrollPositionPhoto

        }
    }

    /**
     * Загружает детальную информацию об акции партнера
     *
     * - Устанавливает состояние загрузки
     * - Проверяет наличие выбранного города
     * - Отправляет запрос к репозиторию
     * - Обрабатывает успешный результат или ошибку
     */
    fun loadInformationPromotion() {
        viewModelScope.launch {
            // Resetting to Loading lets a repeated call, such as a retry, show progress again. The
            // getters return empty values until Success.
            _informationPromotion.value = UiStateResult.Loading

            if (city == null) {
                _informationPromotion.value = UiStateResult.Error(NotFoundCityPartnersPromotionsException())
                return@launch
            }

            // `city` is a non-null `val` after the check above, so `city.id` needs no null
            // handling here.
            partnersPromotionsRepository.getInformationPromotion(partnerId, city.id)
                .onSuccess { partnerPromotion ->
                    _informationPromotion.value = UiStateResult.Success(partnerPromotion)
                }
                .onFailure { error ->
                    _informationPromotion.value = UiStateResult.Error(error)
                }
        }
    }

    /**
     * Загружает постраничный список предложений партнеров
     *
     * - Проверяет наличие выбранного города
     * - Кэширует данные в области видимости ViewModel
     * - Обновляет состояние списка предложений
     * - Устанавливает пустой список, если город не выбран
     */
    fun loadAllPartners() {
        viewModelScope.launch {
            if (city == null) {
                // An empty page set tells the UI there is nothing to show. Null still means
                // loading has not finished.
                _allPartners.value = PagingData.empty()
                return@launch
            }

            // The argument order is city then partner, the reverse of getInformationPromotion.
            // Keep each call matching its own repository signature.
            partnersPromotionsRepository.getPagedAllPartners(city.id, partnerId)
                .cachedIn(viewModelScope)
                .collectLatest { partners ->
                    _allPartners.emit(partners)
                }
        }
    }
}
