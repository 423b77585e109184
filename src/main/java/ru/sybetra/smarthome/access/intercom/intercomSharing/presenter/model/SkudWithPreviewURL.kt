/*
 * Pairs a skud ID with an optional preview URL as an IntercomChoiceItem.
 */
package ru.sybetra.smarthome.access.intercom.intercomSharing.presenter.model

data class SkudWithPreviewURL(val skudID: Int, val previewURL: String?): IntercomChoiceItem
