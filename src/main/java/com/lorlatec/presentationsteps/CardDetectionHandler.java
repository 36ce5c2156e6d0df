package com.lorlatec.presentationsteps;

import com.lorlatec.cardpresentation.CardPresentationData;
import com.lorlatec.chain.Chain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Last step of the card presentation: a transaction that is no longer active (stopped or
 * cancelled while polling) ends here; otherwise the card is taken as detected, the flow tells the
 * cardholder it is connected and goes on.
 */
public final class CardDetectionHandler implements FlowHandler<CardPresentationData> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        if (!context.isActive()) {
            context.halt();
            return;
        }
        context.connected();
        context.advance();
    }

    public final void dispatch(Chain chain, Object context) {
        FlowHandler.instance.run(this, chain, (TransactionContext) context);
    }
}
