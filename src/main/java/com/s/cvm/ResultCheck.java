/*
 * Checks that the card supplied a CVM list. Without one, it settles the outcome as no CVM, records
 * a no-CVM-required entry with an unknown outcome, flags missing ICC data in the verification
 * results and returns FALSE; otherwise it returns TRUE and changes nothing. Its stores and outcome
 * are fetched from the bus context in the constructor.
 */
package com.s.cvm;

import com.s.tags.CvmResults;
import com.s.tags.VerificationResults;

public final class ResultCheck
implements com.s.assessment.Assessment {
    private com.s.logging.Logger cardReaderSdk = com.s.logging.Logger.create("ContactlessReaderSdk::core", ResultCheck.class.getSimpleName(), "3.0.4");
    private com.s.state.TransactionOutcome reader;
    private com.s.store.RequestBuilder requestBuilder;
    private com.s.store.RequestBuilder dataBuilder;

    public ResultCheck(com.s.handlers.Bus bus) {
        this.reader = ((com.s.state.TransactionContext)bus.getContext()).outcome;
        this.requestBuilder = ((com.s.state.TransactionContext)bus.getContext()).cardData();
        this.dataBuilder = ((com.s.state.TransactionContext)bus.getContext()).terminalData();
    }

    private Boolean evaluate() {
        CvmResults handler = (CvmResults)this.dataBuilder.getTag(Integer.valueOf(40756));
        VerificationResults display = (VerificationResults)this.dataBuilder.getTag(Integer.valueOf(149));
        // Only presence is tested here; the list's contents are not checked.
        boolean valid = this.requestBuilder.getTag(Integer.valueOf(142)) != null;
        if (!valid) {
            this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.NO_CVM);
            handler.record(CvmResults.Method.NO_CVM_REQUIRED, CvmResults.Outcome.UNKNOWN);
            display.setIccDataMissing();
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public final Object performAssessment() {
        return this.evaluate();
    }
}
