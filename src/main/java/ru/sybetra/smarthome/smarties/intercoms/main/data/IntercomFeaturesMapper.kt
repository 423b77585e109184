/*
 * Maps an intercom features response to the set of domain features it names.
 */
package ru.sybetra.smarthome.smarties.intercoms.main.data

import ru.sybetra.smarthome.smarties.intercoms.main.domain.IntercomFeature

fun IntercomFeaturesResponseDto.toDomain(): Set<IntercomFeature> {
    // Keys that match no feature are dropped, and repeated keys collapse into one set entry.
    return data.features.mapNotNull { key -> key.toIntercomFeature() }.toSet()
}

private fun String.toIntercomFeature(): IntercomFeature? {
    return IntercomFeature.fromApiKey(this)
}
