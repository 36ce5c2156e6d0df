package com.payment.oda

import com.s.k.Pipeline
import com.s.k.Sink
import com.s.k.Stage
import com.sdk.certificate.BytesHolder
import com.sdk.sdacontext.SdaContext
import com.talrolio.mpos.sdk.core.emv.tlv.As
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData

// The commands and stages of OfflineAuthenticationHandler: the recovery of the issuer public key
// (EMV Book 2, 6.3), one check each, in the handler's order.

/** The CA key as the codec that recovers the issuer certificate with it; no key gives an empty one, which the opening refuses. */
val TerminalCAPublicKey?.value: ByteCodec
    get() = ByteCodec(this?.modulus ?: ByteArray(0), this?.exponent ?: ByteArray(0))

fun Pipeline<Any?>.then(stage: Stage<Any?>): Pipeline<Any?> = addStage(stage)

/** The last stage: the action takes the codec that passed every command. */
fun Pipeline<Any?>.finish(action: (ByteCodec) -> Unit): Pipeline<Any?> = forEach { action(it as ByteCodec) }

fun <K> Pipeline<K>.create(): Sink<K> = asSink()

/** The CA key opens certificates: it has a modulus, and its exponent is 3 or 2^16 + 1 (EMV Book 2, 5.1). */
object OpeningRequest : (ByteCodec) -> Boolean {
    override fun invoke(codec: ByteCodec) = codec.caModulus.isNotEmpty()
            && (codec.caExponent.contentEquals(byteArrayOf(3)) || codec.caExponent.contentEquals(byteArrayOf(1, 0, 1)))
}

/** A command that passed needs no more handling. */
class PassedHandler(@Suppress("UNUSED_PARAMETER") handler: OfflineAuthenticationHandler) : (ByteCodec) -> Unit {
    override fun invoke(codec: ByteCodec) {}
}

/** A command that failed hands the codec to the handler's error action. */
class FailedHandler(@Suppress("UNUSED_PARAMETER") handler: OfflineAuthenticationHandler, private val onError: (ByteCodec) -> Unit) : (ByteCodec) -> Unit {
    override fun invoke(codec: ByteCodec) = onError(codec)
}

/** An opened key needs no more handling. */
typealias OpeningResponseHandler = PassedHandler
typealias OpeningErrorHandler = FailedHandler

/** Hands the opened key on to the lookup. */
class AfterOpeningStep(@Suppress("UNUSED_PARAMETER") handler: OfflineAuthenticationHandler) : Stage<Any?> {
    override fun process(target: Sink<in Any?>, sink: Any?) = target.emit(sink)
}

/** The CA key's modulus is of a length EMV allows: 1984 bits (248 bytes) at most (EMV Book 2, A2.1). */
object LookupRequest : (ByteCodec) -> Boolean {
    override fun invoke(codec: ByteCodec) = codec.caModulus.size <= 248
}

/** A key of an allowed length needs no more handling. */
typealias LookupResponseHandler = PassedHandler

/**
 * Reads the card's issuer key certificate, remainder and PAN into the codec and the key exponent
 * into the holder; step 1: a missing certificate or exponent, or a certificate not as long as the
 * CA key's modulus, goes to the error handler.
 */
class ProcessingDataStep(
        @Suppress("UNUSED_PARAMETER") handler: OfflineAuthenticationHandler,
        private val processingData: ProcessingData,
        private val onError: (ByteCodec) -> Unit,
        private val exponent: BytesHolder
) : Stage<Any?> {
    override fun process(target: Sink<in Any?>, sink: Any?) {
        val codec = sink as ByteCodec
        val certificate = processingData.findTlv(As.ISSUER_PUBLIC_KEY_CERTIFICATE.Build())?.content
        val keyExponent = processingData.findTlv(As.ISSUER_PUBLIC_KEY_EXPONENT.Build())?.content
        if (certificate == null || keyExponent == null || certificate.size != codec.caModulus.size) {
            onError(codec)
            return
        }
        codec.details().certificate = certificate
        codec.details().remainder = processingData.findTlv(As.ISSUER_PUBLIC_KEY_REMAINDER.Build())?.content ?: ByteArray(0)
        codec.pan = processingData.findTlv("5A")?.content ?: ByteArray(0)
        exponent.value = keyExponent
        target.emit(codec)
    }
}

/** Step 2: recovers the certificate with the CA key. */
class AfterProcessingStep(@Suppress("UNUSED_PARAMETER") handler: OfflineAuthenticationHandler) : Stage<Any?> {
    override fun process(target: Sink<in Any?>, sink: Any?) {
        val codec = sink as ByteCodec
        codec.recovered = SdaContext.recover(codec.details().certificate, codec.caModulus, codec.caExponent)!!
        target.emit(codec)
    }
}

/** Takes the issuer key exponent that the processing data step read; the response checks the hash over it. */
class ExponentRequest(@Suppress("UNUSED_PARAMETER") handler: OfflineAuthenticationHandler, private val exponent: BytesHolder) : (ByteCodec) -> Boolean {
    override fun invoke(codec: ByteCodec): Boolean {
        codec.details().exponent = exponent.value
        return exponent.value.isNotEmpty()
    }
}

typealias ExponentErrorHandler = FailedHandler

/** Steps 2 to 4: header 6A, trailer BC, certificate format 02. */
object ValidationRequest : (ByteCodec) -> Boolean {
    override fun invoke(codec: ByteCodec) = codec.parts.header[0] == SdaContext.HEADER
            && codec.parts.trailer[0] == SdaContext.TRAILER && codec.parts.format[0] == 0x02.toByte()
}

/** A valid certificate needs no more handling. */
typealias ValidationResponseHandler = PassedHandler
typealias ValidationErrorHandler = FailedHandler

/**
 * Step 8: the issuer identifier (leftmost 3 to 8 PAN digits, padded with F) leads the PAN; step 11:
 * hash algorithm SHA-1 and public key algorithm RSA (01 each).
 */
object ConfirmationRequest : (ByteCodec) -> Boolean {
    override fun invoke(codec: ByteCodec): Boolean {
        val identifier = com.s.util.ByteCodec.toHexString(codec.parts.identifier).trimEnd('F')
        val pan = com.s.util.ByteCodec.toHexString(codec.pan)
        return identifier.length >= 3 && pan.startsWith(identifier)
                && codec.parts.hashAlgorithm[0] == SdaContext.SHA_1 && codec.parts.publicKeyAlgorithm[0] == 0x01.toByte()
    }
}

/** A confirmed issuer needs no more handling. */
typealias ConfirmationResponseHandler = PassedHandler
typealias ConfirmationErrorHandler = FailedHandler

/** Step 12: the leftmost digits and the remainder make up a key of the length the certificate gives. */
object RemainderRequest : (ByteCodec) -> Boolean {
    override fun invoke(codec: ByteCodec) =
            codec.parts.truncatedKey.size + codec.details().remainder.size >= (codec.parts.publicKeyLength[0].toInt() and 0xFF)
}

typealias RemainderErrorHandler = FailedHandler
