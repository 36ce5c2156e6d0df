package com.sdk.session;

import com.talrolio.mpos.sdk.transaction.processing.b_2;

import emv.candidates.CandidateList;

import org.jetbrains.annotations.Nullable;

/**
 * The session of a transaction during application selection, as the entry point's steps keep it:
 * the combinations' pre-processing data and the candidate list built from the card's PPSE.
 */
public final class SelectionSession implements SessionState {
    @Nullable
    public b_2 combinationData;
    @Nullable
    public CandidateList candidateList;
}
