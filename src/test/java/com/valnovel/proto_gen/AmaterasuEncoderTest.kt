/*
 * Sends lock commands through LockCommandSerializer and AmaterasuEncoder with one fixed
 * HMAC-SHA256 key. Encoded output is parsed back as a JwtTransportEnvelope and its header type,
 * payload id and fields are checked. Its signature must equal key.sign over the header bytes
 * followed by the payload bytes. For decoding, lockAnswer builds envelopes signed with a chosen
 * key. A matching key yields the typed inner payload, while a different key, or bytes that are not
 * an envelope, yields null.
 */
package com.valnovel.proto_gen

import amaterasu.Amaterasu2
import amaterasu.backwardTransitResponseEnvelopePayload
import amaterasu.envelopeHeader
import amaterasu.envelopePayload
import amaterasu.jwtTransportEnvelope
import amaterasu.versionResponseEnvelopePayload
import com.google.protobuf.kotlin.toByteString
import com.valnovel.communication.locks.sources.commands.CloseLockCommand
import com.valnovel.communication.locks.sources.commands.GetLogsLockCommand
import com.valnovel.communication.locks.sources.commands.Open2LockCommand
import com.valnovel.communication.locks.system.mappers.LockCommandSerializer
import java.util.UUID
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The lock SDK's commands and envelopes: an open command goes out as the lock's request, signed; an answer, a backward transit one too, counts only with the session's signature. */
class AmaterasuEncoderTest {

    /**
     * The one session key that signs the good answers and verifies everything in these tests.
     */
    private val key = SignatureKey(SignatureKey.SignatureAlgorithmType.hmacSha256, "session".toByteArray())

    /** An answer as the lock sends it: header and payload, signed over both. */
    private fun lockAnswer(
        signedWith: SignatureKey,
        type: Amaterasu2.PayloadType = Amaterasu2.PayloadType.Version_ResponseEnvelopePayloadType,
        payload: ByteArray = envelopePayload { id = 3; versionResponseEnvelopePayload = versionResponseEnvelopePayload { version = "2.4.1" } }.toByteArray(),
    ): ByteArray {
        // The header is serialised once, and those same bytes are both stored and signed, so the
        // signature covers exactly what decode reads.
        val header = envelopeHeader { this.type = type }.toByteArray()
        return jwtTransportEnvelope {
            this.header = header.toByteString()
            this.payload = payload.toByteString()
            signature = signedWith.sign(header + payload).toByteString()
        }.toByteArray()
    }

    @Test
    fun openCommandGoesOutSignedOverHeaderAndPayload() {
        // getPayload gives null for a close command, unlike the open and logs commands below.
        assertNull(LockCommandSerializer.getPayload(CloseLockCommand(UUID.randomUUID())))
        // The 5 given here comes back as activeTime in the payload, and the 7 given to encode
        // comes back as the payload id.
        val request = LockCommandSerializer.getPayload(Open2LockCommand(UUID.randomUUID(), 5))!!
        val envelope = Amaterasu2.JwtTransportEnvelope.parseFrom(AmaterasuEncoder.encode(request, 7, key))

        assertEquals(Amaterasu2.PayloadType.Open_RequestEnvelopePayloadType, Amaterasu2.EnvelopeHeader.parseFrom(envelope.header).type)
        val payload = Amaterasu2.EnvelopePayload.parseFrom(envelope.payload)
        assertEquals(7, payload.id)
        assertEquals(2, payload.openRequestEnvelopePayload.openType)
        assertEquals(5, payload.openRequestEnvelopePayload.activeTime)
        // Recomputing the signature from the parsed fields shows that it covers the header
        // followed directly by the payload.
        assertArrayEquals(key.sign(envelope.header.toByteArray() + envelope.payload.toByteArray()), envelope.signature.toByteArray())
    }

    @Test
    fun logsRequestGoesOutAsTheLocksSystemLogsRequest() {
        val request = LockCommandSerializer.getPayload(GetLogsLockCommand(UUID.randomUUID()))!!
        val envelope = Amaterasu2.JwtTransportEnvelope.parseFrom(AmaterasuEncoder.encode(request, 4, key))

        assertEquals(Amaterasu2.PayloadType.SystemLogs_RequestEnvelopePayloadType, Amaterasu2.EnvelopeHeader.parseFrom(envelope.header).type)
        assertEquals(4, Amaterasu2.EnvelopePayload.parseFrom(envelope.payload).id)
        assertArrayEquals(key.sign(envelope.header.toByteArray() + envelope.payload.toByteArray()), envelope.signature.toByteArray())
    }

    @Test
    fun answerDecodesOnlyWithTheSessionSignature() {
        // decode returns the inner typed payload, here the version response, not the envelope.
        val decoded = AmaterasuEncoder.decode(lockAnswer(key), key) as Amaterasu2.Version_ResponseEnvelopePayload
        assertEquals("2.4.1", decoded.version)

        val other = SignatureKey(SignatureKey.SignatureAlgorithmType.hmacSha256, "other".toByteArray())
        assertNull(AmaterasuEncoder.decode(lockAnswer(other), key))
        // Three bytes that do not parse as an envelope give null rather than an exception.
        assertNull(AmaterasuEncoder.decode(byteArrayOf(1, 2, 3), key))
    }

    @Test
    fun backwardTransitDecodesOnlyWithTheSessionSignature() {
        val type = Amaterasu2.PayloadType.BackwardTransit_ResponseEnvelopePayloadType
        val payload = envelopePayload { id = 5; backwardTransitResponseEnvelopePayload = backwardTransitResponseEnvelopePayload { id = "t-1" } }.toByteArray()
        // A backward transit answer signed with the session key decodes to its typed payload, just
        // as the version answer does.
        val decoded = AmaterasuEncoder.decode(lockAnswer(key, type, payload), key) as Amaterasu2.BackwardTransit_ResponseEnvelopePayload
        assertEquals("t-1", decoded.id)

        val other = SignatureKey(SignatureKey.SignatureAlgorithmType.hmacSha256, "other".toByteArray())
        assertNull(AmaterasuEncoder.decode(lockAnswer(other, type, payload), key))
    }
}
