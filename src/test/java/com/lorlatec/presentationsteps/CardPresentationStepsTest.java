package com.lorlatec.presentationsteps;

import static org.junit.Assert.assertEquals;

import com.lorlatec.cardpresentation.CardPresentationData;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;
import com.s.ec.TransactionSink;
import com.s.ed.OutcomeReceiver;
import com.sdk.scheduling.Scheduler;
import com.sdk.transaction.TransactionState;
import com.talrolio.mpos.sdk.data.external.ApplicationCandidateData;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import emv.candidates.Candidate;
import emv.candidates.CandidateList;

import org.junit.Test;

public class CardPresentationStepsTest {
    private final List<UiRequest> shown = new ArrayList<>();

    private <T> T recording(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            if (method.getName().equals("onUiRequest")) shown.add((UiRequest) args[0]);
            return method.getReturnType() == boolean.class ? false : null;
        }));
    }

    private void run(CardPresentationData data) {
        TransactionSink<CardPresentationData> steps = new TransactionSink<CardPresentationData>()
                .withHandler(new ClearCandidatesHandler())
                .withHandler(new PresentCardHandler());
        new TransactionContext<>(new ConstantValueGetter<>(data), steps, recording(TransactionState.class),
                recording(Scheduler.class), recording(OutcomeReceiver.class)).launch();
    }

    private static CandidateList oneCandidate() {
        return new CandidateList(List.of(new Candidate(new ApplicationCandidateData(
                "A0000000031010", "A0000000031010", "03", new byte[] {1}, false, false, false, false, List.of()))));
    }

    @Test
    public void aFirstPresentationClearsTheCandidatesAndAsksForTheCard() {
        CandidateList candidates = oneCandidate();

        run(new CardPresentationData(false, candidates, new UiRequest(UiRequest.MessageIdentifier.PROCESSING_ERROR, null, null, null, null, null, null)));

        assertEquals(false, candidates.containsPrefix("A0000000031010"));
        assertEquals(UiRequest.MessageIdentifier.PRESENT_CARD, shown.get(0).getMessageIdentifier());
        assertEquals(UiRequest.Status.READY_TO_READ, shown.get(0).getStatus());
    }

    @Test
    public void aRestartKeepsTheCandidatesAndShowsTheStoredRequestAgain() {
        CandidateList candidates = oneCandidate();
        UiRequest stored = new UiRequest(UiRequest.MessageIdentifier.PROCESSING_ERROR, null, null, null, null, null, null);

        run(new CardPresentationData(true, candidates, stored));

        assertEquals(true, candidates.containsPrefix("A0000000031010"));
        assertEquals(List.of(stored), shown);
    }
}
