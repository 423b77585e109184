/*
 * Support contacts returned by the repository: phone and social lists.
 */
package ru.sybetra.smarthome.profile.support.domain.models

data class SupportInfo(val phones: List<Phone>, val socials: List<Social>)
