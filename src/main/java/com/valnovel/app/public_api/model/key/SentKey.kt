package com.valnovel.app.public_api.model.key

/** A key the user can send to someone. */
class SentKey {
    /** How a key may be shared (the key server's share list, capitalised). */
    enum class Type {
        FamilyMember, Temporary, Duplicate, SecurityApplication, Link
    }
}
