package com.sdk.issuer

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.sdk.sdacontext.SdaContext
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
            val exponent = data.findTlv(As.ISSUER_PUBLIC_KEY_EXPONENT.Build())?.content
            sda.issuerModulus = sda.recoverKey("issuer", "certification authority", 0x02, 4,
                    data.findTlv(As.ISSUER_PUBLIC_KEY_CERTIFICATE.Build())?.content,
                    data.findTlv(As.ISSUER_PUBLIC_KEY_REMAINDER.Build())?.content ?: ByteArray(0), exponent,
                    caKey.modulus, caKey.exponent)
            if (sda.issuerModulus != null) sda.issuerExponent = exponent
        }
        transactionContext.proceed()
    }
}
