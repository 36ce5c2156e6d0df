package com.sdk.sdacontext

import com.s.ec.TransactionContext
import com.s.ec.ValueGetter
import com.sdk.bytes.ByteSlicer
import com.sdk.certificate.RecoveredCertificate
import com.sdk.util.UnsignedBytes
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey
import java.math.BigInteger
import java.security.MessageDigest

/**
 * The data of one offline data authentication: the keys recovered so far, from the certification
 * authority's down to the card's, and what became of it. A step that finds the data wrong sets
 * [failure], and the steps after it do no more work. As its own value getter, the child flow that
 * verifies the signed data works on this one context.
 */
class SdaContext : ValueGetter<SdaContext> {
    var caKey: TerminalCAPublicKey? = null
    var issuerModulus: ByteArray? = null
    var issuerExponent: ByteArray? = null
    var iccModulus: ByteArray? = null
    var iccExponent: ByteArray? = null
    var verified: Boolean = false
    var failure: String? = null

    override fun get(transactionContext: TransactionContext<SdaContext>): SdaContext = this

    fun fail(reason: String) {
        if (failure == null) failure = reason
    }

    /**
     * Recovers the public key that the [holder]'s certificate carries, with its [signer]'s key
     * ([signerModulus], [signerExponent]): the recovered certificate (of 32 bytes and the holder's
     * identifier at least) must have its header, [format], trailer and SHA-1 hash over its content,
     * the key [remainder], the key [exponent] and [staticData]. Gives the key's modulus, or null with
     * [failure] set.
     */
    fun recoverKey(
        holder: String, signer: String, format: Byte, identifierLength: Int,
        certificate: ByteArray?, remainder: ByteArray, exponent: ByteArray?,
        signerModulus: ByteArray, signerExponent: ByteArray, vararg staticData: ByteArray
    ): ByteArray? {
        val recovered = if (certificate == null || exponent == null) null
                else recover(certificate, signerModulus, signerExponent)
        if (recovered == null || recovered.size < 32 + identifierLength) {
            fail("$holder public key certificate missing or not as long as the $signer key")
            return null
        }
        val parts = RecoveredCertificate(recovered, ByteSlicer(), identifierLength)
        val reason = when {
            parts.header[0] != HEADER || parts.trailer[0] != TRAILER -> "wrong header or trailer"
            parts.format[0] != format || parts.hashAlgorithm[0] != SHA_1 -> "wrong format or hash algorithm"
            !hashMatches(recovered, parts, remainder, exponent!!, *staticData) -> "hash does not match"
            else -> return keyModulus(parts, remainder)
        }
        fail("$holder public key certificate: $reason")
        return null
    }

    companion object {
        /** Header of every recovered certificate or signed data. */
        const val HEADER: Byte = 0x6A

        /** Trailer of every recovered certificate or signed data. */
        const val TRAILER: Byte = 0xBC.toByte()

        /** Hash algorithm indicator of SHA-1, the one hash that EMV certificates name. */
        const val SHA_1: Byte = 0x01

        /**
         * Recovers the data that the holder of the private key signed: the signed bytes raised to
         * the public exponent modulo the modulus (RSA), as many bytes as the modulus. Null when the
         * signed bytes are not as long as the modulus.
         */
        @JvmStatic
        fun recover(signed: ByteArray, modulus: ByteArray, exponent: ByteArray): ByteArray? {
            if (signed.size != modulus.size) return null
            val recovered = BigInteger(1, signed).modPow(BigInteger(1, exponent), BigInteger(1, modulus)).toByteArray()
            val out = ByteArray(modulus.size)
            val length = minOf(recovered.size, out.size)
            System.arraycopy(recovered, recovered.size - length, out, out.size - length, length)
            return out
        }

        @JvmStatic
        fun sha1(vararg parts: ByteArray): ByteArray =
            MessageDigest.getInstance("SHA-1").apply { parts.forEach { update(it) } }.digest()

        /**
         * Whether the SHA-1 over the [recovered] certificate's content (all but its header, hash and
         * trailer) and then [data] is the hash that its [parts] carry.
         */
        @JvmStatic
        fun hashMatches(recovered: ByteArray, parts: RecoveredCertificate, vararg data: ByteArray): Boolean =
            sha1(recovered.copyOfRange(1, recovered.size - 21), *data).contentEquals(parts.tokenKey)

        /** The key's leftmost digits in the certificate and the [remainder], as long as the key length its [parts] give. */
        @JvmStatic
        fun keyModulus(parts: RecoveredCertificate, remainder: ByteArray): ByteArray =
            (parts.truncatedKey + remainder).copyOf(UnsignedBytes.toInt(parts.publicKeyLength[0]))
    }
}
