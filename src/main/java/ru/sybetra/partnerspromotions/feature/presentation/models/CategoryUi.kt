package ru.sybetra.partnerspromotions.feature.presentation.models

import android.os.Parcelable

/**
 * Категория партнера в списке Списке
 * */
internal sealed class CategoryUi(
    open val countPartners: Int?
) : Parcelable
