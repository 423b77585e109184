package com.valnovel.app.private_.model.keys

import com.valnovel.app.private_.network.contracts.keys.original.ContactDto

/** The company that serves a key's lock. */
class CompanyModel(dto: ContactDto?) {
    val displayName: String = dto?.displayName ?: ""
    val phoneNumber: String = dto?.phoneNumber ?: ""
}
