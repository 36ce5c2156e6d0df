package com.sdk.issuer

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.util.hexToBytes
import com.sdk.bytes.ByteSlicer
import com.sdk.certificate.RecoveredCertificate
import com.sdk.sdacontext.SdaContext
import com.sdk.util.UnsignedBytes
import com.talrolio.mpos.sdk.core.emv.tlv.As

/**
 * Recovers the issuer public key from its certificate (tag 90) with the certification authority
 * public key: the recovered certificate must have its header, format 02, trailer and SHA-1 hash
 * over its content, the key remainder (92) and the key exponent (9F32).
 */
class IssuerKeyRecoveryStep : FlowHandler<SdaContext> {
    override fun execute(transactionContext: TransactionContext<SdaContext>) {
        val sda = transactionContext.data()
        val caKey = sda.caKey
        if (sda.failure == null && caKey != null) {
            val data = transactionContext.processingData()
            val certificate = data.findTlv(As.ISSUER_PUBLIC_KEY_CERTIFICATE.Build())?.content
            val exponent = data.findTlv(As.ISSUER_PUBLIC_KEY_EXPONENT.Build())?.content
            val remainder = data.findTlv(As.ISSUER_PUBLIC_KEY_REMAINDER.Build())?.content ?: ByteArray(0)
            val recovered = if (certificate == null || exponent == null) null
                    else SdaContext.recover(certificate, hexToBytes(caKey.publicKeyModulus.uppercase()), caKey.exponent)
            if (recovered == null || recovered.size < 36) {
                sda.fail("issuer public key certificate missing or not as long as the certification authority key")
            } else {
                val parts = RecoveredCertificate(recovered, ByteSlicer(), 4)
                val hashed = recovered.copyOfRange(1, recovered.size - 21)
                val keyLength = UnsignedBytes.toInt(parts.publicKeyLength[0])
                when {
                    parts.header[0] != SdaContext.HEADER || parts.trailer[0] != SdaContext.TRAILER ->
                        sda.fail("issuer public key certificate: wrong header or trailer")
                    parts.format[0] != 0x02.toByte() || parts.hashAlgorithm[0] != SdaContext.SHA_1 ->
                        sda.fail("issuer public key certificate: wrong format or hash algorithm")
                    !SdaContext.sha1(hashed, remainder, exponent!!).contentEquals(parts.tokenKey) ->
                        sda.fail("issuer public key certificate: hash does not match")
                    else -> {
                        sda.issuerModulus = (parts.truncatedKey + remainder).copyOf(keyLength)
                        sda.issuerExponent = exponent
                    }
                }
            }
        }
        transactionContext.proceed()
    }
}
