package com.sdk.oda

import com.s.ec.FlowHandler
import com.s.ec.TransactionContext
import com.s.util.ByteCodec
import com.sdk.sdacontext.SdaContext
import com.talrolio.mpos.sdk.core.emv.tlv.As

/**
 * First step of the verification of signed dynamic application data: finds the certification
 * authority public key that the card names (its index, tag 8F) for the application's registered
 * application provider (the first five bytes of its AID).
 */
class OdaInitStep : FlowHandler<SdaContext> {
    override fun execute(transactionContext: TransactionContext<SdaContext>) {
        val sda = transactionContext.data()
        val data = transactionContext.processingData()
        val aid = (data.findTlv(As.DEDICATED_FILE_DF_NAME.Build())
                ?: data.findTlv(As.APPLICATION_DEDICATED_FILE_ADF_NAME.Build()))?.content
        val index = data.findTlv(As.CERTIFICATION_AUTHORITY_PUBLIC_KEY_INDEX_CARD.Build())?.content
        if (aid == null || aid.size < 5 || index == null || index.isEmpty()) {
            sda.fail("no application identifier or certification authority key index")
        } else {
            val rid = ByteCodec.toHexString(aid.copyOf(5))
            val key = transactionContext.findCaPublicKey(rid, ByteCodec.toHexString(index))
            if (key == null || key.modulus.isEmpty()) {
                sda.fail("no certification authority public key")
            } else {
                sda.caKey = key
            }
        }
        transactionContext.proceed()
    }
}
