package com.sdk.sdacontext

import com.s.ec.TransactionContext
import com.s.ec.ValueGetter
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
    }
}
