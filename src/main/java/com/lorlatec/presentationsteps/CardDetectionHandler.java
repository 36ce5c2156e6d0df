package com.lorlatec.presentationsteps;

import com.lorlatec.cardpresentation.CardPresentationData;
import com.lorlatec.chain.Chain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

/**
 * Last step of the card presentation: it waits for a card through the context's reader; once the
 * card comes, the flow tells the cardholder it is connected and goes on.
 */
public final class CardDetectionHandler implements FlowHandler<CardPresentationData> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        context.reader().listen(() -> {
            context.connected();
            context.advance();
            return kotlin.Unit.INSTANCE;
        });
    }

    public final void dispatch(Chain chain, Object context) {
        FlowHandler.instance.run(this, chain, (TransactionContext) context);
    }
}
