/*
 * Compares a card payload with a terminal payload and sets the version-mismatch flag on the
 * verification results in the outcome store when they differ. The whole check is skipped when the
 * card has no entry 40712.
 */
package com.s.gl;

import com.s.assessment.Assessment;
import com.s.date.Payload;
import com.s.handlers.Bus;
import com.s.logging.Logger;
import com.s.store.DataStores;
import com.s.store.RequestBuilder;
import com.s.tags.VerificationResults;

import java.util.Optional;

public final class TamperCheck implements Assessment {
    private final Logger logger = Logger.create("ContactlessReaderSdk::core", TamperCheck.class.getSimpleName(), "3.0.4");
    private final RequestBuilder primaryReader;
    private final RequestBuilder secondaryReader;
    private final RequestBuilder tertiaryReader;

    public TamperCheck(Bus bus) {
        DataStores stores = (DataStores) bus.data();
        this.primaryReader = stores.outcomeData();
        this.secondaryReader = stores.cardData();
        this.tertiaryReader = stores.terminalData();
    }

    private Optional<Void> checkCard() {
        VerificationResults relayAttackDetector = (VerificationResults) primaryReader.get(149);

        // This guard protects signaturesMatch, which reads the card entry's payload without its
        // own null check.
        if (secondaryReader.get(40712) != null) {
            if (!signaturesMatch()) {
                relayAttackDetector.flagVersionMismatch();
            }
        }

        return Optional.empty();
    }

    private boolean signaturesMatch() {
        Payload secondaryKdbData = secondaryReader.get(40712).getPayload();
        // Terminal entry 40713 is not null-checked, so it must exist whenever the card entry does.
        Payload tertiaryKdbData = tertiaryReader.get(40713).getPayload();

        secondaryKdbData.asString();
        tertiaryKdbData.asString();

        // The match is decided by Payload.equals on the two payloads.
        return secondaryKdbData.equals(tertiaryKdbData);
    }

    @Override
    public Object performAssessment() {
        return checkCard();
    }
}
