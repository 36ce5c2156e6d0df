package com.s.cvmrules;

import com.lorlatec.processing.EmvProcessingData;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the seven flags of {@link CvmRules} at call time, as SignatureAndNoCvmDataGetter reads its
 * own: the card's wishes from the processing data, the reader's from the terminal's qualifiers (TTQ,
 * 9F66: byte 1 bit 3 online PIN, bit 2 signature, byte 3 bit 7 consumer device CVM supported) and
 * the terminal capabilities (9F33 byte 2 bit 4: no CVM required).
 */
public final class CvmRuleBuilder implements ValueGetter<CvmRules> {
    @Override
    public CvmRules get(@NotNull TransactionContext<CvmRules> context) {
        ProcessingData processingData = context.getProcessingData();
        EmvProcessingData card = processingData.p();
        TerminalTransactionQualifiers qualifiers = processingData.s();
        return new CvmRules(
                context.getConfig().getTerminalConfiguration().getCapabilities().isNoCvmRequired(),
                card.isCvmFallbackToNoCvmAllowed(),
                qualifiers.isOnlinePinSupported(),
                qualifiers.isConsumerDeviceCvmSupported(),
                card.isCvmFallbackToSignatureAllowed(),
                card.isSignatureRequired(),
                qualifiers.isSignatureSupported());
    }
}
