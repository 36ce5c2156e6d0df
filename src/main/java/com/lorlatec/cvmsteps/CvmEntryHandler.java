package com.lorlatec.cvmsteps;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.lorlatec.cvmdata.CvmTlvData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Entry of the CVM steps: a terminal that requires a CVM but supports none (no online PIN, no
 * signature, no consumer device CVM) cannot verify the cardholder, and the transaction fails.
 */
public final class CvmEntryHandler implements FlowHandler<CvmTlvData> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        TerminalTransactionQualifiers qualifiers = context.getProcessingData().s();
        if (qualifiers.isCvmRequired() && !qualifiers.isOnlinePinSupported()
                && !qualifiers.isSignatureSupported() && !qualifiers.isConsumerDeviceCvmSupported()) {
            context.fail();
            return;
        }
        context.proceed();
    }

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }
}
