/*
 * Holds one news entry for the UI, with media already in MediaItemUi form; @Parcelize lets it
 * travel through a Bundle or Intent.
 */
package ru.sybetra.smarthome.ourHouse.presentation.models

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * All dates stay as String, so nothing here parses or formats them.
 */
@Parcelize
data class NewsItemUi(
    val id: Int,
    val addressId: Int,
    val media: List<MediaItemUi>,
    val title: String,
    val dateFrom: String,
    val dateTo: String,
    val dateCreated: String,
    val dateUpdated: String,
    val description: String,
    val userId: Int,
    val manageCompanyId: Int,
) : Parcelable
