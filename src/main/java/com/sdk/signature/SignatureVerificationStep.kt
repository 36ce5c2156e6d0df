package com.sdk.signature

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.sdk.sdacontext.SdaContext
import com.talrolio.mpos.sdk.core.emv.tlv.As

/**
 * Verifies the signed dynamic application data (9F4B) with the card's public key: the recovered
 * data must have its header, format 05, trailer and SHA-1 hash over its content and the dynamic
 * data that the terminal gave, the transaction's unpredictable number (9F37).
 */
class SignatureVerificationStep : FlowHandler<SdaContext> {
    override fun execute(transactionContext: TransactionContext<SdaContext>) {
        val sda = transactionContext.data()
        val iccModulus = sda.iccModulus
        val iccExponent = sda.iccExponent
        if (sda.failure == null && iccModulus != null && iccExponent != null) {
            val data = transactionContext.processingData()
            val signed = data.findTlv(As.SIGNED_DYNAMIC_APPLICATION_DATA.Build())?.content
            val recovered = signed?.let { SdaContext.recover(it, iccModulus, iccExponent) }
            when {
                recovered == null || recovered.size < 25 ->
                    sda.fail("signed dynamic application data missing or not as long as the ICC key")
                recovered[0] != SdaContext.HEADER || recovered[recovered.size - 1] != SdaContext.TRAILER ->
                    sda.fail("signed dynamic application data: wrong header or trailer")
                recovered[1] != 0x05.toByte() || recovered[2] != SdaContext.SHA_1 ->
                    sda.fail("signed dynamic application data: wrong format or hash algorithm")
                !SdaContext.sha1(recovered.copyOfRange(1, recovered.size - 21), data.d())
                        .contentEquals(recovered.copyOfRange(recovered.size - 21, recovered.size - 1)) ->
                    sda.fail("signed dynamic application data: hash does not match")
                else -> sda.verified = true
            }
        }
        transactionContext.proceed()
    }
}
