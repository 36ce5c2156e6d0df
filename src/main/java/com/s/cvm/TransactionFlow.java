/*
 * Walks the card's CVM list rule by rule, building each rule against the shared transaction
 * context. It settles the verification outcome on the first rule that both matches and is
 * applicable. When a rule fails and may not fall through, or the list runs out, the outcome
 * becomes no CVM, a failed entry is recorded, and the verification results mark CVM as not
 * successful. runTransaction always returns TRUE.
 */
package com.s.cvm;

import com.s.tags.CvmList;
import com.s.tags.CvmResults;
import com.s.tags.VerificationResults;

public final class TransactionFlow
implements com.s.assessment.Assessment {
    private com.s.logging.Logger log = com.s.logging.Logger.create("ContactlessReaderSdk::core", TransactionFlow.class.getSimpleName(), "3.0.4");
    private com.s.state.TransactionContext session;
    private final com.s.state.TransactionOutcome reader;
    private com.s.store.RequestBuilder terminalData;
    private com.s.store.RequestBuilder requestBuilder;

    public TransactionFlow(com.s.handlers.Bus bus) {
        this.session = (com.s.state.TransactionContext)bus.getContext();
        this.reader = ((com.s.state.TransactionContext)bus.getContext()).outcome;
        // terminalData holds the card-data store and requestBuilder the terminal-data store; the
        // CVM list comes from the former, the result tags from the latter.
        this.terminalData = ((com.s.state.TransactionContext)bus.getContext()).cardData();
        this.requestBuilder = ((com.s.state.TransactionContext)bus.getContext()).terminalData();
    }

    private Boolean runTransaction() {
        CvmResults handler = (CvmResults)this.requestBuilder.getTag(Integer.valueOf(40756));
        VerificationResults display = (VerificationResults)this.requestBuilder.getTag(Integer.valueOf(149));
        CvmList attempts = (CvmList)this.terminalData.getTag(Integer.valueOf(142));
        attempts.getPayload().toHexString();
        // An empty list never enters the loop, so nothing is recorded for it.
        while (attempts.hasNextRule()) {
            CvmRule cvmRule = new CvmRule(attempts.nextRule(), this.session);
            if (!cvmRule.matchesRule()) {
                // A non-matching rule just moves on; only when it was the last does the outcome
                // fail with a no-CVM-required entry.
                if (attempts.hasNextRule()) continue;
                this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.NO_CVM);
                handler.record(CvmResults.Method.NO_CVM_REQUIRED, CvmResults.Outcome.FAILED);
                display.setCvmNotSuccessful();
                handler.getPayload().toHexString();
                break;
            }
            // Applicable codes 1, 3, 4 and 5 reach the final else and set no CVM with an unknown
            // outcome. For example, rule bytes 0x1E 0x03 give code 30 under condition 3. With
            // signature support, the indicator becomes obtain-signature and a signature is marked
            // required.
            if (cvmRule.isKnownCode()) {
                if (cvmRule.isCvmApplicable()) {
                    CvmResults.Outcome outcome;
                    if (cvmRule.isOnlinePinRequired()) {
                        this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.ONLINE_PIN);
                        outcome = CvmResults.Outcome.UNKNOWN;
                        display.setOnlinePinEntered();
                    } else if (cvmRule.isSignatureRequired()) {
                        this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.OBTAIN_SIGNATURE);
                        outcome = CvmResults.Outcome.UNKNOWN;
                        this.reader.cvm.setSignatureRequired(true);
                    } else if (cvmRule.isNoCvmRequired()) {
                        this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.NO_CVM);
                        outcome = CvmResults.Outcome.SUCCESSFUL;
                    } else {
                        this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.NO_CVM);
                        outcome = CvmResults.Outcome.UNKNOWN;
                    }
                    handler.recordRule(cvmRule.cvmCode, cvmRule.ruleCode, outcome.code());
                    handler.getPayload().toHexString();
                    break;
                }
            } else {
                // An unknown code is flagged, then, like a known but inapplicable code, goes on to
                // the retry test below.
                display.setUnrecognisedCvm();
            }
            if (!this.shouldRetry(cvmRule, attempts)) continue;
            this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.NO_CVM);
            display.setCvmNotSuccessful();
            // A failed fail-CVM rule is recorded with its own bytes; any other code is recorded as
            // a failed no-CVM-required entry.
            if (cvmRule.isFailCvm()) {
                handler.recordRule(cvmRule.cvmCode, cvmRule.ruleCode, CvmResults.Outcome.FAILED.code());
            } else {
                handler.record(CvmResults.Method.NO_CVM_REQUIRED, CvmResults.Outcome.FAILED);
            }
            handler.getPayload().toHexString();
            break;
        }
        return Boolean.TRUE;
    }

    // True when processing ends here: the rule does not allow falling through, or no rule is left.
    private boolean shouldRetry(CvmRule cvmRule, CvmList attempts) {
        return !cvmRule.isValidCode() || !attempts.hasNextRule();
    }

    @Override
    public final Object performAssessment() {
        return this.runTransaction();
    }
}
