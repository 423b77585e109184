package com.valnovel.app.private_.network.contracts.keys.original

/** A contact of the key service (its support, the company serving the lock). */
class ContactDto {
    var displayName: String? = null
    var phoneNumber: String? = null
}
