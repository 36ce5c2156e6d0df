package com.sdk.icc

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.sdk.sdacontext.SdaContext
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
            val exponent = data.findTlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_EXPONENT.Build())?.content
            sda.iccModulus = sda.recoverKey("ICC", "issuer", 0x04, 10,
                    data.findTlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_CERTIFICATE.Build())?.content,
                    data.findTlv(As.INTEGRATED_CIRCUIT_CARD_ICC_PUBLIC_KEY_REMAINDER.Build())?.content ?: ByteArray(0), exponent,
                    issuerModulus, issuerExponent,
                    data.findTlv(As.APPLICATION_INTERCHANGE_PROFILE.Build())?.content ?: ByteArray(0))
            if (sda.iccModulus != null) sda.iccExponent = exponent
        }
        transactionContext.proceed()
    }
}
