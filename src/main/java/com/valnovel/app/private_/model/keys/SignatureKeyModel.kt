package com.valnovel.app.private_.model.keys

/** The signature keys of the lock protocol; the HMAC a key's server names for it. */
class SignatureKeyModel {
    enum class SignatureAlgorithmType {
        hmacSha1,
        hmacSha256,
    }
}
