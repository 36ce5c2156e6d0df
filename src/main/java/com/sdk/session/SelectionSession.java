package com.sdk.session;

import com.lorlatec.selection.SelectedApplication;
import com.talrolio.mpos.sdk.transaction.processing.PreprocessingData;

import emv.candidates.CandidateList;


/**
 * The session of a transaction during application selection, as the entry point's steps keep it:
 * the combinations' pre-processing data, the candidate list built from the card's PPSE and the
 * application selected from it. It is the card's data that a transaction flow's session() gives.
 */
public final class SelectionSession implements com.s.card.CardData {
    public PreprocessingData combinationData;
    public CandidateList candidateList;
    /** The application that the card selected from the candidate list, once one is. */
    public SelectedApplication selectResponse;
}
