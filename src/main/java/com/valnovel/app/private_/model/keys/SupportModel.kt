package com.valnovel.app.private_.model.keys

import com.valnovel.app.private_.network.contracts.keys.original.ContactDto

/** Whom to call about a key: the service's support. */
class SupportModel(dto: ContactDto?) {
    val displayName: String = dto?.displayName ?: ""
    val phoneNumber: String = dto?.phoneNumber ?: ""
}
