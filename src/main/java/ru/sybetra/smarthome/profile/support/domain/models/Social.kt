/*
 * Social channel entry: display title, link URL and type string.
 */
package ru.sybetra.smarthome.profile.support.domain.models

data class Social(val title: String, val url: String, val typeSocial: String)
