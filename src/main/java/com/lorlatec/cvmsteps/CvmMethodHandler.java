package com.lorlatec.cvmsteps;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.lorlatec.cvmdata.CvmTlvData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the CVM that the card requires from its processing requirements and, where the reader
 * supports that CVM, marks a CVM as required in the terminal's qualifiers.
 */
public final class CvmMethodHandler implements FlowHandler<CvmTlvData> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        byte[] requirements = ((CvmTlvData) context.built()).noCvmTlv.getContent();
        TerminalTransactionQualifiers qualifiers = context.getProcessingData().s();
        // Spec meaning used: byte 1 bit 8 "online PIN required", bit 7 "signature required", as in
        // the card transaction qualifiers of EMV contactless Book C-3.
        int first = requirements != null && requirements.length > 0 ? requirements[0] & 0xFF : 0;
        boolean onlinePin = (first & 0x80) != 0 && qualifiers.isOnlinePinSupported();
        boolean signature = (first & 0x40) != 0 && qualifiers.isSignatureSupported();
        if (onlinePin || signature) {
            qualifiers.setCvmRequired(true);
        }
        context.proceed();
    }

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }
}
