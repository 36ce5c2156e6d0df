package com.sdk.aidrequest;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.util.ByteCodec;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.ReaderConfiguration;
import com.talrolio.mpos.sdk.cardreader.config.TransactionTypeConfiguration;
import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The card's application must be one that the reader is set up for in this transaction's type: a
 * combination whose AID begins the card's AID (partial selection, EMV Book 1, 12.3.1). Otherwise
 * the kernel ends with the outcome SELECT NEXT, so the next candidate is tried (EMV Book A).
 */
public final class AidRequester implements FlowHandler<Object> {
    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        if (findCombination(context) == null) {
            context.onOutcome(new TransactionOutcome(OutcomeType.SELECT_NEXT, null, 2, null));
            context.stop();
        } else {
            context.next();
        }
    }

    /** The reader's combination for the card's AID and the transaction's type, or null. */
    @Nullable
    public static CombinationConfiguration findCombination(@NotNull TransactionContext<?> context) {
        String cardAid = ByteCodec.toHexString(context.getProcessingData().o().Connect());
        if (cardAid.isEmpty()) {
            return null;
        }
        ReaderConfiguration config = context.getConfig();
        TransactionType type = context.getTransactionData().getType();
        for (TransactionTypeConfiguration typeConfiguration : config.getTransactionTypeConfigurations()) {
            if (typeConfiguration.getTransactionType() != type) {
                continue;
            }
            for (CombinationConfiguration combination : typeConfiguration.getCombinationConfigurations()) {
                if (cardAid.startsWith(combination.getApplicationIdentifier().toUpperCase())) {
                    return combination;
                }
            }
        }
        return null;
    }
}
