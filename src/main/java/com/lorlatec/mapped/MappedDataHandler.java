package com.lorlatec.mapped;

import com.gardatia.mapping.TransactionParams;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.util.HexUtils;
import com.sdk.apdu.TlvResponseParser;
import com.talrolio.mpos.sdk.transaction.processing.DataObjectList;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Gives the terminal's data objects that the card asked for their values from the transaction:
 * amount authorised (9F02), amount other (9F03), terminal country code (9F1A), transaction
 * currency code (5F2A), transaction date (9A), transaction type (9C), kernel identifier (9F2A),
 * unpredictable number (9F37), terminal transaction qualifiers (9F66);
 * any other tag takes the card's data object of that tag, where the card gave one.
 */
public final class MappedDataHandler implements FlowHandler<TransactionParams> {
    @Override
    public final void execute(@NotNull TransactionContext<TransactionParams> context) {
        TransactionParams params = context.getData();
        for (DataObjectList.Entry entry : params.terminalParameters.getEntries()) {
            DataObjectList.Config config = entry.getConfig();
            if (config.getSkipped()) continue;
            byte[] value = terminalValue(config.getTag(), params, context.getProcessingData());
            if (value != null) {
                entry.setValue(leftFitted(value, config.getLength()));
                continue;
            }
            byte[] cardValue = TlvResponseParser.findByTag(params.cardParameters, config.getTag()).getContent();
            if (cardValue != null) entry.setValue(cardValue);
        }
        context.proceed();
    }

    @Nullable
    private static byte[] terminalValue(@NotNull String tag, @NotNull TransactionParams params, @NotNull ProcessingData processingData) {
        int fractionDigits = params.currency.getDefaultFractionDigits();
        switch (tag) {
            case "9F02":
                return HexUtils.decimalToBcd(params.amountAuthorized.getValue(), 6, fractionDigits);
            case "9F03":
                return HexUtils.decimalToBcd(params.cashbackAmount.getValue(), 6, fractionDigits);
            case "9F1A":
                return HexUtils.hexToBytes(params.countryCode);
            case "5F2A":
                return HexUtils.intToBcd(params.currency.getNumericCode(), 2);
            case "9A":
                return HexUtils.hexToBytes(params.transactionDate);
            case "9C":
                return params.type.getEmvValue();
            case "9F2A":
                return params.kernelCode != null ? HexUtils.hexToBytes(params.kernelCode) : null;
            case "9F37":
                return processingData.d();
            case "9F66":
                return processingData.s().toByteArray();
            default:
                return null;
        }
    }

    /** A numeric value at the length asked for: zeros added, or digits dropped, on the left (EMV Book 3, 5.4). */
    @NotNull
    private static byte[] leftFitted(@NotNull byte[] value, int length) {
        if (value.length >= length) return Arrays.copyOfRange(value, value.length - length, value.length);
        byte[] fitted = new byte[length];
        System.arraycopy(value, 0, fitted, length - value.length, value.length);
        return fitted;
    }
}
