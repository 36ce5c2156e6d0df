/*
 * Wires a two-stage usage-control assessment over the card, terminal and outcome stores. The first
 * stage, a BooleanCompositeAssessment, checks that card entry 40711 exists, runs AtmCheck, and
 * checks that card entry 24360 exists. The second stage, which runs CashCheck, PurchaseCheck and
 * DeviceAccessCheck, starts only when the first yields true. Every sub-check gets the same release
 * action, which sets the service-not-allowed flag. The last three also share a condition that
 * compares a terminal value with a card value.
 */
package com.s.gl;

import com.s.assessment.Action;
import com.s.assessment.Assessment;
import com.s.assessment.BooleanCompositeAssessment;
import com.s.assessment.CompositeAssessment;
import com.s.assessment.Condition;
import com.s.assessment.VoidCompositeAssessment;
import com.s.handlers.Bus;
import com.s.logging.Logger;
import com.s.store.DataStores;
import com.s.store.RequestBuilder;
import com.billing.plans.Tag;
import com.s.tags.VerificationResults;

import java.util.Arrays;
import java.util.Optional;

public final class UsageControlCheck implements Assessment {
    private Logger reporter = Logger.create("ContactlessReaderSdk::core", UsageControlCheck.class.getSimpleName(), "3.0.4");
    private RequestBuilder primaryReader;
    private RequestBuilder readerStatus;
    private RequestBuilder secondaryReader;
    private CompositeAssessment<Boolean> cardCheck;
    private CompositeAssessment<Optional<Void>> afterCheck;

    public UsageControlCheck(Bus bus) {
        this.primaryReader = ((DataStores) bus.data()).cardData();
        this.readerStatus = ((DataStores) bus.data()).terminalData();
        this.secondaryReader = ((DataStores) bus.data()).outcomeData();

        cardCheck = new BooleanCompositeAssessment();
        afterCheck = new VoidCompositeAssessment();

        // Resources to pass to instantiate checks.
        Action releaseCardAction = () -> releaseCard();
        // CashCheck, PurchaseCheck and DeviceAccessCheck use this condition to choose between
        // their domestic and international rules.
        Condition allChecksPassed = () -> signaturesMatch();

        // The presence check comes ahead of AtmCheck, which casts and dereferences card entry
        // 40711 without a null check.
        cardCheck.add(() -> isCardPresent());
        cardCheck.add(new com.s.gm.AtmCheck(bus, releaseCardAction));
        cardCheck.add(() -> isTerminalPresent());

        afterCheck.add(new com.s.gm.CashCheck(bus, releaseCardAction, allChecksPassed));

        afterCheck.add(new com.s.gm.PurchaseCheck(bus, releaseCardAction, allChecksPassed));

        afterCheck.add(new com.s.gm.DeviceAccessCheck(bus, releaseCardAction, allChecksPassed));
    }

    private Boolean isCardPresent() {
        return primaryReader.get(40711) != null;
    }

    private void releaseCard() {
        // Each call sets the flag on the same results object, so several sub-checks may each
        // trigger it within one transaction.
        VerificationResults relayAttackDetector = (VerificationResults) secondaryReader.get(149);
        relayAttackDetector.flagServiceNotAllowed();
    }

    private boolean signaturesMatch() {
        Tag kdbLogFile = readerStatus.get(40730);
        Tag emvLogFile = primaryReader.get(24360);
        
        // A missing value on either side counts as a mismatch, which sends the sub-checks down
        // their international branch.
        if (kdbLogFile != null && emvLogFile != null) {
            return Arrays.equals(kdbLogFile.getPayload().bytes(), emvLogFile.getPayload().bytes());
        }
        
        return false;
    }

    private Boolean isTerminalPresent() {
        return primaryReader.get(24360) != null;
    }

    private Optional<Void> runChecks() {
        // The second stage's return value is ignored, so its effect comes only through the flags
        // set by releaseCard.
        if (cardCheck.performAssessment()) {
            afterCheck.performAssessment();
        }

        return Optional.empty();
    }

    @Override
    public Object performAssessment() {
        return runChecks();
    }
}
