/*
 * Sends the UI request that asks for the card and then advances the flow.
 */
package com.lorlatec.presentationsteps;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.lorlatec.cardpresentation.CardPresentationData;
import com.lorlatec.chain.Chain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class PresentCardHandler implements FlowHandler<CardPresentationData> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        CardPresentationData data = (CardPresentationData) context.getFlowData();
        UiRequest request = data.uiRequest;
        // The stored request is reused only on a restart that has one. A first attempt, or a
        // restart without a stored request, gets a new PRESENT_CARD request with READY_TO_READ
        // status.
        if (!data.restart || request == null) {
            request = new UiRequest(UiRequest.MessageIdentifier.PRESENT_CARD, UiRequest.Status.READY_TO_READ, null, null, null, null, null, 124, null);
        }
        // The request is sent before advance, so it goes out before the next step runs.
        context.sendUiRequest(request);
        context.advance();
    }

    public final void dispatch(Chain chain, Object context) {
        FlowHandler.instance.run(this, chain, (TransactionContext) context);
    }
}
