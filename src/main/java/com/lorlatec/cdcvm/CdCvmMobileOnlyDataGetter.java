/*
 * Builds a `CdCvmMobileOnlyData` snapshot for the current transaction and passes the flags to the
 * constructor in field order. It reads kernel CVM results, EMV processing flags, the terminal
 * transaction qualifiers and the configured terminal capabilities. Every call reads the values
 * afresh, so the result shows the state at the moment the flow asks for it.
 */
package com.lorlatec.cdcvm;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.lorlatec.processing.CvmKernelData;
import com.lorlatec.processing.EmvProcessingData;

public final class CdCvmMobileOnlyDataGetter implements ValueGetter<CdCvmMobileOnlyData> {

    @Override
    public final CdCvmMobileOnlyData get(TransactionContext<CdCvmMobileOnlyData> context) {
        ProcessingData processingData = context.getProcessingData();
        // The CVM kernel data is read through the processing data's property delegate.
        CvmKernelData cvmKernelData = (CvmKernelData) processingData.z.b(processingData, ProcessingData.Z[8]);
        ProcessingData processingData2 = context.getProcessingData();
        EmvProcessingData emvProcessingData = processingData2.p();
        ProcessingData processingData3 = context.getProcessingData();
        TerminalTransactionQualifiers terminalTransactionQualifiers = processingData3.s();
        // `isCcvPerformedAndFailed` comes from the kernel field of the same name. `isCcvPerformed`
        // is taken from the kernel's `hasSecondFlag`.
        boolean isCcvPerformedAndFailed = cvmKernelData.ccvPerformedAndFailed;
        boolean isCcvPerformed = cvmKernelData.hasSecondFlag;
        boolean isCvmFallbackToSignatureAllowed = emvProcessingData.isCvmFallbackToSignatureAllowed();
        boolean isSignatureSupported = terminalTransactionQualifiers.isSignatureSupported();
        boolean isCvmFallbackToNoCvmAllowed = emvProcessingData.isCvmFallbackToNoCvmAllowed();
        // `isNoCvmRequired` comes from the terminal configuration's capabilities rather than from
        // the processing data the other flags use.
        boolean isNoCvmRequired = context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired();
        boolean isCvmRequired = terminalTransactionQualifiers.isCvmRequired();
        // The argument order must match the constructor's parameter order. All the arguments are
        // booleans, so the compiler would not catch a swap.
        CdCvmMobileOnlyData result = new CdCvmMobileOnlyData(
                isCcvPerformedAndFailed,
                isCcvPerformed,
                isCvmFallbackToSignatureAllowed,
                isSignatureSupported,
                isCvmFallbackToNoCvmAllowed,
                isNoCvmRequired,
                isCvmRequired);
        return result;
    }
}
