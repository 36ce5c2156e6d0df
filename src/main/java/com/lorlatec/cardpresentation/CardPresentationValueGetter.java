package com.lorlatec.cardpresentation;

import com.talrolio.mpos.sdk.transaction.outcome.OutcomeParameters;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.sdk.session.SelectionSession;
import com.sdk.session.SessionState;

import org.jetbrains.annotations.NotNull;

/**
 * Reads the card presentation's data at call time: a restart is a transaction restarted after an
 * outcome (processingData().d), whose UI request on restart (of the outcome parameters f) is shown
 * again; the candidate list is the selection session's, none while the session is not one.
 */
public final class CardPresentationValueGetter implements ValueGetter<CardPresentationData> {
    @Override
    public final CardPresentationData get(@NotNull TransactionContext<CardPresentationData> context) {
        ProcessingData processingData = context.getProcessingData();
        OutcomeParameters outcome = processingData.f;
        SessionState session = context.session();
        return new CardPresentationData(processingData.d,
                session instanceof SelectionSession ? ((SelectionSession) session).candidateList : null,
                outcome != null ? outcome.getUiRequestOnRestart() : null);
    }
}
