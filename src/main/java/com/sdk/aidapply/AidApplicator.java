package com.sdk.aidapply;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.sdk.aidrequest.AidRequester;
import com.talrolio.mpos.sdk.cardreader.config.CombinationConfiguration;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the terminal's AID (9F06, Application Identifier - terminal) as the AID of the reader's
 * combination that the card's application matched.
 */
public final class AidApplicator implements FlowHandler<Object> {
    private static final String TERMINAL_AID = "9F06";

    @Override
    public void execute(@NotNull TransactionContext<Object> context) {
        CombinationConfiguration combination = AidRequester.findCombination(context);
        if (combination != null) {
            context.getProcessingData().putCardTlv(new Tlv(TERMINAL_AID, combination.getApplicationIdentifier()));
        }
        context.next();
    }
}
