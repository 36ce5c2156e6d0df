/*
 * Runs the card presentation steps as a child flow whose data comes from
 * CardPresentationValueGetter, or from a getter passed to the private constructor. The child chain
 * clears old candidates, sends the present-card UI request, starts polling and then handles card
 * detection, in that order.
 */
package com.lorlatec.cardpresentation;

import com.lorlatec.chain.Chain;
import com.lorlatec.flow.FlowBuilder;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.lorlatec.presentationsteps.CardDetectionHandler;
import com.lorlatec.presentationsteps.ClearCandidatesHandler;
import com.lorlatec.presentationsteps.PresentCardHandler;
import com.lorlatec.presentationsteps.StartPollingHandler;

import org.jetbrains.annotations.NotNull;

public final class CardPresentationFlow implements FlowHandler<Object> {

    private final ValueGetter<CardPresentationData> valueGetter;

    @Override
    public final void execute(@NotNull TransactionContext context) {
        FlowBuilder builder = new FlowBuilder<>();
        // Clearing runs first, so a new presentation starts without earlier candidates; on a
        // restart ClearCandidatesHandler keeps them.
        builder = builder.then(new ClearCandidatesHandler());
        builder = builder.then(new PresentCardHandler());
        builder = builder.then(new StartPollingHandler());
        builder = builder.then(new CardDetectionHandler());
        // The getter itself, not a value, is handed to buildChild together with the four-step
        // builder.
        context.buildChild(this.valueGetter, builder);
    }

    public final void dispatch(Chain chain, Object context) {
        FlowHandler.instance.run(this, chain, (TransactionContext) context);
    }
    public CardPresentationFlow() {
        this(new CardPresentationValueGetter());
    }

    private CardPresentationFlow(@NotNull ValueGetter<CardPresentationData> valueGetter) {
        super();
        this.valueGetter = valueGetter;
    }
}
