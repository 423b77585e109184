/*
 * One parcelable page of content: heading, body text and a drawable resource id.
 */
package ru.sybetra.smarthome.aboutNew.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AdModel(
    val title: String,
    val text: String,
    val pic: Int
) : Parcelable
