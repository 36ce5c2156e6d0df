/*
 * Builds a `SignatureAndNoCvmData` snapshot for the current transaction and passes the seven flags
 * to the constructor in field order. It reads them from the EMV processing data, the terminal
 * transaction qualifiers and the configured terminal capabilities, so each call shows the state at
 * that moment.
 */
package com.lorlatec.signature;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.s.dn.ByteInfo;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.lorlatec.processing.EmvProcessingData;

public final class SignatureAndNoCvmDataGetter implements ValueGetter<SignatureAndNoCvmData> {

    @Override
    public final SignatureAndNoCvmData get(TransactionContext<SignatureAndNoCvmData> context) {
        EmvProcessingData emvProcessingData = context.getProcessingData().p();
        TerminalTransactionQualifiers terminalTransactionQualifiers = context.getProcessingData().s();
        boolean signatureRequired = emvProcessingData.isSignatureRequired();
        boolean signatureSupported = terminalTransactionQualifiers.isSignatureSupported();
        boolean cvmFallbackToSignatureAllowed = emvProcessingData.isCvmFallbackToSignatureAllowed();
        // `cdCvmSupported` comes from the terminal qualifiers, while `cdCvmPerformed` is read from
        // the EMV data's CVM flags.
        boolean cdCvmSupported = terminalTransactionQualifiers.isConsumerDeviceCvmSupported();
        boolean cvmFallbackToNoCvmAllowed = emvProcessingData.isCvmFallbackToNoCvmAllowed();
        boolean noCvmRequired = context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired();
        // `cdCvmPerformed` is true exactly when `cvmFlags` has `ByteInfo.Bit.FIFTH` set. No other
        // bit of those flags is consulted here.
        boolean cdCvmPerformed = emvProcessingData.cvmFlags.isSet(ByteInfo.Bit.FIFTH);
        SignatureAndNoCvmData result = new SignatureAndNoCvmData(
                signatureRequired,
                signatureSupported,
                cvmFallbackToSignatureAllowed,
                cdCvmSupported,
                cvmFallbackToNoCvmAllowed,
                noCvmRequired,
                cdCvmPerformed);
        return result;
    }
}
