package com.s.confirmationrules;

import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.talrolio.mpos.sdk.cardreader.config.TerminalCapabilitiesQualifiers;
import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the seven confirmation flags of {@link ConfirmationRules} at call time from the terminal's
 * qualifiers (TTQ, 9F66), the terminal capabilities (9F33) and the card's data.
 */
public final class ConfirmationRuleBuilder implements ValueGetter<ConfirmationRules> {
    // Card Transaction Qualifiers (EMV contactless Book C-3): byte 2 bit 8, consumer device CVM performed.
    // CVM Results (EMV Book 3): byte 3 is the result, 01 failed.
    private static final String CVM_RESULTS = "9F34";

    @Override
    public ConfirmationRules get(@NotNull TransactionContext<ConfirmationRules> context) {
        ProcessingData processingData = context.getProcessingData();
        TerminalTransactionQualifiers qualifiers = processingData.s();
        TerminalCapabilitiesQualifiers capabilities = context.getConfig().getTerminalConfiguration().getCapabilities();
        return new ConfirmationRules(
                // TTQ byte 3 bit 7: the reader supports a CVM done on the consumer's device.
                qualifiers.isConsumerDeviceCvmSupported(),
                byteOf(processingData.findTlv(CVM_RESULTS), 2) == 0x01,
                qualifiers.isSignatureSupported(),
                capabilities.isSignaturePaperSupported(),
                (byteOf(processingData.cardTransactionQualifiers(), 1) & 0x80) != 0,
                capabilities.isNoCvmRequired(),
                // TTQ byte 2 bit 7: the reader requires a CVM, so ending with no CVM is not allowed.
                qualifiers.isCvmRequired());
    }

    // The byte at index of the data object's value, or 0 when the object or the byte is absent.
    private static int byteOf(Tlv tlv, int index) {
        byte[] content = tlv == null ? null : tlv.getContent();
        return content == null || content.length <= index ? 0 : content[index] & 0xFF;
    }
}
