/*
 * Loads promotion previews for the category stored in SavedStateHandle, either a regular category
 * or new partners, and publishes Loading, Success or Error through a StateFlow. Both loaders need
 * the user's city, which is read once at construction, and fail with
 * NotFoundCityPartnersPromotionsException when it is absent. While the screen is shown, the
 * furthest viewed position is recorded. When the ViewModel is cleared, a regular category reports
 * that position, the total and a percentage to AnalyticsSender.
 */
package ru.sybetra.partnerspromotions.feature.presentation.viewModels

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ru.sybetra.partnerspromotions.events.AnalyticsSender
import ru.sybetra.partnerspromotions.feature.data.PartnersPromotionsRepositoryImpl
import ru.sybetra.partnerspromotions.feature.domain.PartnersPromotionsRepository
import ru.sybetra.partnerspromotions.feature.domain.exceptions.NotFoundCityPartnersPromotionsException
import ru.sybetra.partnerspromotions.feature.domain.models.City
import ru.sybetra.partnerspromotions.feature.domain.models.PreviewPartnerPromotion
import ru.sybetra.partnerspromotions.feature.domain.usecases.GetCityUseCase
import ru.sybetra.partnerspromotions.feature.presentation.models.CategoryUi
import ru.sybetra.partnerspromotions.feature.presentation.models.CommonCategory
import ru.sybetra.partnerspromotions.feature.presentation.models.NewPartners
import ru.sybetra.utils.UiStateResult

class PartnerPromotionCommonPreviewListViewModel(
    private val state: SavedStateHandle,
) :
    ViewModel() {

    /**
     * Set only by a successful category load, so it stays 0 for new partners.
     */
    private var totalPromotion = 0

    // Stores the highest viewed position, counted from 1
    var lastViewPromotion = 0
        set(value) {
            // The setter stores the value plus one and only ever raises it: assigning 4 over 3
            // stores 5, and assigning 1 afterwards leaves 5.
            val new = value + 1
            if (new > field) {
                field = new
            }
        }
    private val partnersPromotionsRepository: PartnersPromotionsRepository =
        PartnersPromotionsRepositoryImpl()
    private val getCityCurrentUserContractUseCase = GetCityUseCase()

    private val _previewPromotions =
        MutableStateFlow<UiStateResult<List<PreviewPartnerPromotion>>>(UiStateResult.Loading)
    val previewPromotions: StateFlow<UiStateResult<List<PreviewPartnerPromotion>>> =
        _previewPromotions.asStateFlow()

    /**
     * Evaluated once. A null city makes each load end in Error and skips the analytics event.
     */
    val city = getCityCurrentUserContractUseCase()

    private val category: CategoryUi by lazy {
        // The "CategoryItem" entry must exist. The init block reads it first, so a missing entry
        // throws during construction.
        state.get<CategoryUi>("CategoryItem")!!
    }

    init {
        // The category type picks which loader fills the shared flow.
        when (category) {
            is CommonCategory -> {
                loadPromotionForCategory()
            }

            is NewPartners -> {
                loadNewPartners()
            }
        }
    }

    private fun getPercentViewedPromotion(): Int {
        // An empty list reports 100 percent and also avoids dividing by zero. With 8 promotions
        // and lastViewPromotion 3: 100/8 = 12.5, times 3 = 37.5, truncated to 37.
        if (totalPromotion == 0) return 100
        return (100f / totalPromotion * lastViewPromotion).toInt()
    }

    private fun getCategoryId(): Int? {
        return (category as? CommonCategory)?.id
    }

    fun getCategoryTitle(): String? {
        return (category as? CommonCategory)?.title
    }

    fun getCategoryImgUrl(): String? {
        return (category as? CommonCategory)?.imageUrl
    }

    fun isCommonCategory() = category is CommonCategory

    fun loadPromotionForCategory() {
        viewModelScope.launch(Dispatchers.IO) {
            // This guard makes the call a no-op for new partners and ensures getCategoryId() is
            // non-null for the !! below.
            if (!isCommonCategory()) return@launch
            _previewPromotions.value = UiStateResult.Loading
            // The local shadows the property so the rest of the block uses a non-null City.
            val city: City = city ?: kotlin.run {
                _previewPromotions.value =
                    UiStateResult.Error(NotFoundCityPartnersPromotionsException())
                return@launch
            }
            partnersPromotionsRepository.getPromotionForCategory(
                cityId = city.id,
                categoryId = getCategoryId()!!
            )
                .onSuccess { previewPromotions ->
                    totalPromotion = previewPromotions.size
                    _previewPromotions.value = UiStateResult.Success(previewPromotions)
                }
                .onFailure {
                    _previewPromotions.value = UiStateResult.Error(it)
                }
        }
    }

    fun loadNewPartners() {
        // Unlike the category loader, this leaves totalPromotion untouched and runs on
        // viewModelScope's default dispatcher.
        viewModelScope.launch {
            _previewPromotions.value = UiStateResult.Loading
            val city: City = city ?: kotlin.run {
                _previewPromotions.value =
                    UiStateResult.Error(NotFoundCityPartnersPromotionsException())
                return@launch
            }
            partnersPromotionsRepository.getNewPartners(
                cityId = city.id
            )
                .onSuccess {
                    _previewPromotions.value = UiStateResult.Success(it)
                }.onFailure {
                    _previewPromotions.value = UiStateResult.Error(it)
                }
        }
    }

    private fun sendEventPartnerServiceCommonViewed() {
        // Any missing category id, title or city silently drops the event.
        val categoryId = getCategoryId() ?: return
        val categoryTitle = getCategoryTitle() ?: return
        val city = city ?: return
        AnalyticsSender.commonViewed(
            categoryId,
            categoryTitle,
            lastViewPromotion,
            totalPromotion,
            getPercentViewedPromotion(),
            city.id,
            city.name
        )
    }

    override fun onCleared() {
        // Only regular categories report viewing progress, and they do so before the scope is
        // cancelled by super.onCleared().
        if (isCommonCategory()) {
            sendEventPartnerServiceCommonViewed()
        }
        super.onCleared()
    }
}
