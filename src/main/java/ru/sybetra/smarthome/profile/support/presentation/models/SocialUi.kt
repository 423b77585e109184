/*
 * UI model for one contact link, carrying its resolved SocialNetwork.
 */
package ru.sybetra.smarthome.profile.support.presentation.models

data class SocialUi(
    val url: String,
    val typeSocial: String,
    val socialNetwork: SocialNetwork
)
