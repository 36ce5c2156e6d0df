package com.lorlatec.presentationsteps;

import com.lorlatec.cardpresentation.CardPresentationData;
import com.lorlatec.chain.Chain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/** Starts the reader polling for a card (the flow's enabling stage), then goes on. */
public final class StartPollingHandler implements FlowHandler<CardPresentationData> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        context.enable();
        context.advance();
    }

    public final void dispatch(Chain chain, Object context) {
        FlowHandler.instance.run(this, chain, (TransactionContext) context);
    }
}
