/*
 * Wraps outgoing request payloads in a signed or unsigned transport envelope, and unwraps and
 * checks incoming response envelopes. Each encode call builds an EnvelopePayload carrying an id
 * and one request message, serializes it, and passes it with a PayloadType to a private builder
 * that sets a header and, in the signed path, a signature from SignatureKey. decode runs the
 * reverse path: it parses the envelope and header, drops types outside an accepted set, verifies
 * the signature except for errors, and returns the one inner message that matches the header type,
 * or null. The signing in encodeEnvelope and the check in verifySignature must hash the same bytes
 * in the same order, header then payload.
 */
package com.valnovel.proto_gen

import amaterasu.Amaterasu2
import amaterasu.Amaterasu2.EnvelopeHeader
import amaterasu.Amaterasu2.EnvelopePayload
import amaterasu.Amaterasu2.JwtTransportEnvelope
import amaterasu.Amaterasu2.PayloadType
import amaterasu.envelopeHeader
import amaterasu.envelopePayload
import amaterasu.getPublicKeyRequestEnvelopePayload
import amaterasu.jwtTransportEnvelope
import amaterasu.systemLogsRequestEnvelopePayload

import com.valnovel.support.Bytes

import com.google.protobuf.InvalidProtocolBufferException
import com.google.protobuf.kotlin.toByteString

import java.util.UUID

/**
 * The Hello branches declare a local payloadId that hides the parameter or outer value of the same
 * name, and this suppression keeps the compiler quiet about it.
 */
@Suppress("NAME_SHADOWING")
object AmaterasuEncoder {
    /**
     * The result is the 36-character canonical text of a random UUID, hyphens included, encoded as
     * bytes with Kotlin's default UTF-8, so it is always 36 bytes long.
     */
    fun generateSalt(): ByteArray {
        return UUID.randomUUID().toString().toByteArray()
    }

    /**
     * Builds a signed envelope for a known request type and returns its serialized bytes; any
     * other payload class yields an empty array, so callers can tell "unsupported" apart only by
     * checking for zero length.
     */
    fun encode(payload: Any, timeOffset: Int, signatureKey: SignatureKey): ByteArray {
        // The envelope id in most branches is the caller's timeOffset. For example,
        // encode(openRequest, 1234, key) produces an EnvelopePayload with id 1234 and header type
        // Open_RequestEnvelopePayloadType, signed over header bytes plus payload bytes.
        val payloadId = timeOffset
        return when (payload) {
            is Amaterasu2.Hello_RequestEnvelopePayload -> {
                // Hello always goes out with id 0, whatever timeOffset is passed.
                val payloadId = 0
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    helloRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelope(
                    envelopePayload,
                    PayloadType.Hello_RequestEnvelopePayloadType,
                    signatureKey
                )
            }
            is Amaterasu2.Open_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    openRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelope(
                    envelopePayload,
                    PayloadType.Open_RequestEnvelopePayloadType,
                    signatureKey
                )
            }
            is Amaterasu2.AutoOpen_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    autoOpenRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelope(
                    envelopePayload,
                    PayloadType.AutoOpen_RequestEnvelopePayloadType,
                    signatureKey
                )
            }
            is Amaterasu2.GetConfig_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    getConfigRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelope(
                    envelopePayload,
                    PayloadType.GetConfig_RequestEnvelopePayloadType,
                    signatureKey
                )
            }
            is Amaterasu2.SetConfig_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    this.setConfigRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelope(
                    envelopePayload,
                    PayloadType.SetConfig_RequestEnvelopePayloadType,
                    signatureKey
                )
            }
            is Amaterasu2.NegotiateMasterKey_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    // Master-key negotiation also uses a fixed id of 0 instead of timeOffset.
                    this.id = 0
                    this.negotiateMasterKeyRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelope(
                    envelopePayload,
                    PayloadType.NegotiateMasterKey_RequestEnvelopePayloadType,
                    signatureKey
                )
            }
            is Amaterasu2.SystemLogs_RequestEnvelopePayload, is Amaterasu2.SystemLogs_ResponseEnvelopePayload -> {
                // Both SystemLogs request and response inputs reach this branch, and the payload's
                // own contents are not copied: a fresh empty SystemLogs request is sent, tagged as
                // a request type.
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    this.systemLogsRequestEnvelopePayload = systemLogsRequestEnvelopePayload {  }
                }.toByteArray()

                encodeEnvelope(
                    envelopePayload,
                    PayloadType.SystemLogs_RequestEnvelopePayloadType,
                    signatureKey
                )
            }
            is Amaterasu2.Version_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    this.versionRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelope(
                    envelopePayload,
                    PayloadType.Version_RequestEnvelopePayloadType,
                    signatureKey
                )
            }
            is Amaterasu2.GetPublicKey_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    // GetPublicKey uses id 0 and an empty request built here, so fields set on the
                    // passed payload are not carried over.
                    this.id = 0
                    getPublicKeyRequestEnvelopePayload = getPublicKeyRequestEnvelopePayload {  }
                }.toByteArray()

                encodeEnvelope(
                    envelopePayload,
                    PayloadType.GetPublicKey_RequestEnvelopePayloadType,
                    signatureKey
                )
            }
            else -> {
                // Unmatched payload types fall through to an empty array, with no envelope and no
                // exception.
                byteArrayOf()
            }
        }
    }

    /**
     * Mirrors the signed encode branch for branch, but the caller supplies the id directly and the
     * envelope carries no signature. Hello, NegotiateMasterKey and GetPublicKey still force id 0,
     * and the same empty-array result applies to unknown types.
     */
    fun encode(payload: Any, payloadId: Int): ByteArray {
        return when (payload) {
            is Amaterasu2.Hello_RequestEnvelopePayload -> {
                // Hello ignores the payloadId argument here too and always uses 0.
                val payloadId = 0
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    helloRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelopeWithoutSignature(
                    envelopePayload,
                    PayloadType.Hello_RequestEnvelopePayloadType
                )
            }
            is Amaterasu2.Open_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    openRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelopeWithoutSignature(
                    envelopePayload,
                    PayloadType.Open_RequestEnvelopePayloadType
                )
            }
            is Amaterasu2.AutoOpen_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    autoOpenRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelopeWithoutSignature(
                    envelopePayload,
                    PayloadType.AutoOpen_RequestEnvelopePayloadType
                )
            }
            is Amaterasu2.GetConfig_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    getConfigRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelopeWithoutSignature(
                    envelopePayload,
                    PayloadType.GetConfig_RequestEnvelopePayloadType
                )
            }
            is Amaterasu2.SetConfig_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    this.setConfigRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelopeWithoutSignature(
                    envelopePayload,
                    PayloadType.SetConfig_RequestEnvelopePayloadType
                )
            }
            is Amaterasu2.NegotiateMasterKey_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = 0
                    this.negotiateMasterKeyRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelopeWithoutSignature(
                    envelopePayload,
                    PayloadType.NegotiateMasterKey_RequestEnvelopePayloadType
                )
            }
            is Amaterasu2.SystemLogs_ResponseEnvelopePayload -> {
                // Only the SystemLogs response class matches here, unlike the signed path, so a
                // SystemLogs request object falls to the else branch and returns an empty array;
                // the matched object is replaced by an empty SystemLogs request.
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    this.systemLogsRequestEnvelopePayload = systemLogsRequestEnvelopePayload {  }
                }.toByteArray()

                encodeEnvelopeWithoutSignature(
                    envelopePayload,
                    PayloadType.SystemLogs_RequestEnvelopePayloadType
                )
            }
            is Amaterasu2.Version_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    this.id = payloadId
                    this.versionRequestEnvelopePayload = payload
                }.toByteArray()

                encodeEnvelopeWithoutSignature(
                    envelopePayload,
                    PayloadType.Version_RequestEnvelopePayloadType
                )
            }
            is Amaterasu2.GetPublicKey_RequestEnvelopePayload -> {
                val envelopePayload = envelopePayload {
                    // The passed GetPublicKey payload is discarded; an empty request is sent with
                    // id 0.
                    this.id = 0
                    getPublicKeyRequestEnvelopePayload = getPublicKeyRequestEnvelopePayload {  }
                }.toByteArray()

                encodeEnvelopeWithoutSignature(
                    envelopePayload,
                    PayloadType.GetPublicKey_RequestEnvelopePayloadType
                )
            }
            else -> {
                // Unknown payload classes give an empty array, as in the signed encode.
                byteArrayOf()
            }
        }
    }

    /**
     * Returns the typed inner message for an accepted response type, or null on parse failure, a
     * rejected type or a failed signature check. Callers must cast the result themselves, since it
     * is typed as Any?.
     */
    fun decode(
        data: ByteArray?,
        signatureKey: SignatureKey
    ): Any? {
        // Malformed bytes end decoding at the first layer with null instead of throwing.
        val envelope = try {
            JwtTransportEnvelope.parseFrom(data)
        } catch (_: InvalidProtocolBufferException) {
            return null
        }

        // The header is a separate serialized message inside the envelope, so it is parsed on its
        // own before the type is known.
        val header = try {
            EnvelopeHeader.parseFrom(envelope.header)
        } catch (_: InvalidProtocolBufferException) {
            return null
        }

        // Backward transit responses are returned once their signature is verified
        if (header.type == PayloadType.BackwardTransit_ResponseEnvelopePayloadType) {
            // BackwardTransit is handled here and returned early, so its branch in the final when
            // further down is never reached.
            if (!verifySignature(envelope, signatureKey)) {
                return null
            }

            val innerEnvelope = try {
                EnvelopePayload.parseFrom(envelope.payload)
            } catch (_: InvalidProtocolBufferException) {
                return null
            }

            return innerEnvelope.backwardTransitResponseEnvelopePayload
        }

        // Types outside this accept list are rejected before any signature work or payload
        // parsing. A new response type must be added both here and to the when below, or decode
        // returns null for it.
        if (header.type != PayloadType.Error_ResponseEnvelopePayloadType
            && header.type != PayloadType.Hello_ResponseEnvelopePayloadType
            && header.type != PayloadType.State_ResponseEnvelopePayloadType
            && header.type != PayloadType.SystemLogs_ResponseEnvelopePayloadType
            && header.type != PayloadType.TransitIdsAvailable_ResponseEnvelopePayloadType
            && header.type != PayloadType.Transit_ResponseEnvelopePayloadType
            && header.type != PayloadType.Message_EnvelopePayloadType
            && header.type != PayloadType.DeviceConfig_ResponseEnvelopePayloadType
            && header.type != PayloadType.Version_ResponseEnvelopePayloadType
            && header.type != PayloadType.GetPublicKey_ResponseEnvelopePayloadType
        ) {
            return null
        }

        // Error responses are returned without a signature check; every other accepted type must
        // pass verifySignature first.
        if (header.type != PayloadType.Error_ResponseEnvelopePayloadType) {
            if (!verifySignature(envelope, signatureKey)) {
                return null
            }
        }

        // The payload is parsed only after the type and signature checks pass, so rejected
        // envelopes are never unpacked.
        val payload = try {
            EnvelopePayload.parseFrom(envelope.payload)
        } catch (_: InvalidProtocolBufferException) {
            return null
        }

        // The elvis maps a null type to UNRECOGNIZED so the when covers every enum value without
        // an else. Request-only types return null even though the earlier list already keeps them
        // out.
        return when (header.type ?: PayloadType.UNRECOGNIZED) {
            PayloadType.UnknownPayloadType -> null
            PayloadType.AccessToken_EnvelopePayloadType -> null
            PayloadType.Hello_RequestEnvelopePayloadType -> null
            PayloadType.Hello_ResponseEnvelopePayloadType -> payload.helloResponseEnvelopePayload
            PayloadType.Open_RequestEnvelopePayloadType -> null
            PayloadType.Error_ResponseEnvelopePayloadType -> payload.errorResponseEnvelopePayload
            PayloadType.Close_RequestEnvelopePayloadType -> null
            PayloadType.AutoOpen_RequestEnvelopePayloadType -> null
            PayloadType.SystemLogs_RequestEnvelopePayloadType -> null
            PayloadType.SystemLogs_ResponseEnvelopePayloadType -> payload.systemLogsResponseEnvelopePayload
            PayloadType.Reboot_RequestEnvelopePayloadType -> null
            PayloadType.Version_RequestEnvelopePayloadType -> null
            PayloadType.Version_ResponseEnvelopePayloadType -> payload.versionResponseEnvelopePayload
            PayloadType.State_RequestEnvelopePayloadType -> null
            PayloadType.State_ResponseEnvelopePayloadType -> payload.stateResponseEnvelopePayload
            PayloadType.GetConfig_RequestEnvelopePayloadType -> null
            PayloadType.SetConfig_RequestEnvelopePayloadType -> null
            PayloadType.DeviceConfig_ResponseEnvelopePayloadType -> payload.deviceConfigResponseEnvelopePayload
            PayloadType.BackwardTransit_ResponseEnvelopePayloadType -> null
            PayloadType.TransitIdsAvailable_RequestEnvelopePayloadType -> null
            // TransitIdsAvailable responses return the same transitResponseEnvelopePayload field
            // that Transit responses use.
            PayloadType.TransitIdsAvailable_ResponseEnvelopePayloadType -> payload.transitResponseEnvelopePayload
            PayloadType.Transit_RequestEnvelopePayloadType -> null
            PayloadType.Transit_ResponseEnvelopePayloadType -> payload.transitResponseEnvelopePayload
            PayloadType.Message_EnvelopePayloadType -> payload.messageEnvelopePayload
            PayloadType.Ping_EnvelopePayloadType -> null
            PayloadType.Pong_EnvelopePayloadType -> null
            PayloadType.UpdateFileState_ResponseEnvelopePayloadType -> null
            PayloadType.GetPublicKey_RequestEnvelopePayloadType -> null
            PayloadType.GetPublicKey_ResponseEnvelopePayloadType -> payload.getPublicKeyResponseEnvelopePayload
            PayloadType.NegotiateMasterKey_RequestEnvelopePayloadType -> null
            PayloadType.UNRECOGNIZED -> null
        }

    }

    /**
     * Recomputes the signature over the received header bytes followed by the payload bytes, and
     * compares it byte by byte with the one carried in the envelope. Any exception from
     * concatenation or signing counts as a mismatch and gives false.
     */
    private fun verifySignature(
        envelope: JwtTransportEnvelope,
        signatureKey: SignatureKey
    ): Boolean {
        return try {
            // The raw header and payload bytes are used exactly as received, without
            // re-serializing the parsed messages, so the check matches what the sender signed.
            val merged = Bytes.concat(
                envelope.header.toByteArray(),
                envelope.payload.toByteArray()

            )
            // The same sign operation that encodeEnvelope uses produces the expected value, so
            // this check relies on sign being deterministic for a given input.
            val digest: ByteArray = signatureKey.sign(merged)
            envelope.signature.toByteArray().contentEquals(digest)
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Wraps an already serialized EnvelopePayload with a header naming its type and a signature.
     * The header is serialized once and reused both as the signed bytes and as the header field.
     */
    private fun encodeEnvelope(
        envelopePayload: ByteArray,
        envelopeType: PayloadType,
        signatureKey: SignatureKey
    ): ByteArray {
        val envelopeHeader = envelopeHeader {
            this.type = envelopeType
        }
        // These header bytes are the first half of the signed input; verifySignature reads them
        // back from the header field in the same order.
        val serializedEnvelopeHeader = envelopeHeader.toByteArray()

        // The signature covers the serialized header followed by the payload
        val serializedEnvelopeBody =
            Bytes.concat(serializedEnvelopeHeader, envelopePayload)
        // The payload bytes go into the envelope exactly as encode serialized them, so the
        // receiver's signature check covers the same bytes.
        return jwtTransportEnvelope {
            header = envelopeHeader.toByteString()
            payload = envelopePayload.toByteString()
            // If sign throws, the exception propagates out of encode, unlike verifySignature,
            // which catches it.
            signature = signatureKey.sign(serializedEnvelopeBody).toByteString()
        }.toByteArray()
    }

    /**
     * Builds the same envelope as encodeEnvelope but never calls SignatureKey, so only the header
     * and payload are filled in.
     */
    private fun encodeEnvelopeWithoutSignature(
        envelopePayload: ByteArray,
        envelopeType: PayloadType
    ): ByteArray {
        val envelopeHeader = envelopeHeader {
            this.type = envelopeType
        }
        val serializedEnvelopeHeader = envelopeHeader.toByteArray()

        Bytes.concat(serializedEnvelopeHeader, envelopePayload)
        // The signature field keeps its protobuf default. decode would therefore reject such an
        // envelope for every type except Error_Response if it came back through verifySignature.
        return jwtTransportEnvelope {
            header = envelopeHeader.toByteString()
            payload = envelopePayload.toByteString()
        }.toByteArray()
    }
}
