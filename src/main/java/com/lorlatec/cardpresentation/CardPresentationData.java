package com.lorlatec.cardpresentation;

import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import emv.candidates.CandidateList;

/**
 * What the card presentation steps read: whether the presentation is a restart, the candidate
 * list to clear when it is not, and the UI request to show again on a restart.
 */
public final class CardPresentationData {
    public final boolean restart;
    public final CandidateList candidateList;
    public final UiRequest uiRequest;

    public CardPresentationData(boolean restart, CandidateList candidateList, UiRequest uiRequest) {
        this.restart = restart;
        this.candidateList = candidateList;
        this.uiRequest = uiRequest;
    }
}
