package com.sdk.icc

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.sdk.bytes.ByteSlicer
import com.sdk.certificate.RecoveredCertificate
import com.sdk.sdacontext.SdaContext
import com.sdk.util.UnsignedBytes
import com.talrolio.mpos.sdk.core.emv.tlv.As

/**
 * Recovers the card's (ICC) public key from its certificate (9F46) with the issuer public key:
 * the recovered certificate must have its header, format 04, trailer and SHA-1 hash over its
 * content, the key remainder (9F48), the key exponent (9F47) and the static data to authenticate,
 * here the application interchange profile (82) that the card sent.
 */
class IccKeyRecoveryStep : FlowHandler<SdaContext> {
    override fun execute(transactionContext: TransactionContext<SdaContext>) {
        val sda = transactionContext.data()
        val issuerModulus = sda.issuerModulus
        val issuerExponent = sda.issuerExponent
        if (sda.failure == null && issuerModulus != null && issuerExponent != null) {
            val data = transactionContext.processingData()
            val certificate = data.findTlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE.Build())?.content
            val exponent = data.findTlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT.Build())?.content
            val remainder = data.findTlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.Build())?.content ?: ByteArray(0)
            val staticData = data.findTlv(As.APPLICATION_INTERCHANGE_PROFILE.Build())?.content ?: ByteArray(0)
            val recovered = if (certificate == null || exponent == null) null
                    else SdaContext.recover(certificate, issuerModulus, issuerExponent)
            if (recovered == null || recovered.size < 42) {
                sda.fail("ICC public key certificate missing or not as long as the issuer key")
            } else {
                val parts = RecoveredCertificate(recovered, ByteSlicer(), 10)
                val hashed = recovered.copyOfRange(1, recovered.size - 21)
                val keyLength = UnsignedBytes.toInt(parts.publicKeyLength[0])
                when {
                    parts.header[0] != SdaContext.HEADER || parts.trailer[0] != SdaContext.TRAILER ->
                        sda.fail("ICC public key certificate: wrong header or trailer")
                    parts.format[0] != 0x04.toByte() || parts.hashAlgorithm[0] != SdaContext.SHA_1 ->
                        sda.fail("ICC public key certificate: wrong format or hash algorithm")
                    !SdaContext.sha1(hashed, remainder, exponent!!, staticData).contentEquals(parts.tokenKey) ->
                        sda.fail("ICC public key certificate: hash does not match")
                    else -> {
                        sda.iccModulus = (parts.truncatedKey + remainder).copyOf(keyLength)
                        sda.iccExponent = exponent
                    }
                }
            }
        }
        transactionContext.proceed()
    }
}
