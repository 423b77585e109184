/*
 * Converts network agreement records into domain agreements, copying every field unchanged.
 */
package ru.sybetra.smarthome.userAgreements.data.mapper

import ru.sybetra.smarthome.userAgreements.data.model.UserAgreementDto
import ru.sybetra.smarthome.userAgreements.domain.model.UserAgreement

fun List<UserAgreementDto>.toAgreements(): List<UserAgreement> {
    // Keeps order and size; empty input gives an empty list.
    return map { agreement ->
        UserAgreement(
            id = agreement.id,
            isRequired = agreement.isRequired,
            text = agreement.text,
            links = agreement.links
        )
    }
}
