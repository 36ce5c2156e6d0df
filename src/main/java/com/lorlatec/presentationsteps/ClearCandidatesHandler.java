/*
 * Empties the candidate list held in the card presentation data and then advances in every case.
 */
package com.lorlatec.presentationsteps;

import com.lorlatec.cardpresentation.CardPresentationData;
import com.lorlatec.chain.Chain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

import emv.candidates.CandidateList;

public final class ClearCandidatesHandler implements FlowHandler<CardPresentationData> {

    @Override
    public final void execute(@NotNull TransactionContext context) {
        CardPresentationData data = (CardPresentationData) context.getFlowData();
        // On a restart the existing candidates are kept. Otherwise a null list is skipped and a
        // present one is cleared in place, so every holder of the same list object sees it empty.
        if (!data.restart) {
            CandidateList candidateList = data.candidateList;
            if (candidateList != null) {
                candidateList.clear();
            }
        }
        context.advance();
    }

    public final void dispatch(Chain chain, Object context) {
        FlowHandler.instance.run(this, chain, (TransactionContext) context);
    }
}
