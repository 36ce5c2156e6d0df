package com.lorlatec.cvmdata;

import com.talrolio.mpos.sdk.core.emv.tlv.As;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the card's CVM data for the CVM steps at call time: the card processing requirements (9F71)
 * as the no-CVM TLV, the CVM list (8E) as the third CVM TLV, and the TTQ's online cryptogram request.
 */
public final class CvmTlvDataGetter implements ValueGetter<CvmTlvData> {
    /** The CVM list's tag (EMV Book 3, 8E). */
    static final String CVM_LIST = "8E";

    @Override
    public final CvmTlvData get(@NotNull TransactionContext<CvmTlvData> context) {
        ProcessingData processingData = context.getProcessingData();
        Tlv requirements = processingData.findTlv(As.CARD_PROCESSING_REQUIREMENTS_CPR.Build());
        Tlv cvmList = processingData.findTlv(CVM_LIST);
        // Spec meaning used: TTQ (9F66) byte 2 bit 8 "online cryptogram required" (EMV contactless Book C-3).
        return new CvmTlvData(requirements, cvmList, processingData.s().isOnlineCryptogramRequired());
    }
}
