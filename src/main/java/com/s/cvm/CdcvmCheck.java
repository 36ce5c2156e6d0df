/*
 * Handles consumer-device CVM when the transaction settings enable it and the card's application
 * profile supports it. In that case it records the CVM outcome itself and returns FALSE; otherwise
 * it returns TRUE and records nothing. The card, transaction and terminal stores come from the bus
 * context in the constructor. runCheck calls isVerified first and calls isDataMatch only when that
 * passes.
 */
package com.s.cvm;

import com.s.tags.ApplicationProfile;
import com.s.tags.CvmResults;
import com.billing.plans.LicenseSettings;

public final class CdcvmCheck
implements com.s.assessment.Assessment {
    private com.s.logging.Logger cardReaderSdk = com.s.logging.Logger.create("ContactlessReaderSdk::core", CdcvmCheck.class.getSimpleName(), "3.0.4");
    private com.s.state.TransactionOutcome reader;
    private com.s.store.RequestBuilder handlerData;
    private com.s.store.RequestBuilder requestBuilder;
    private com.s.store.RequestBuilder builder;

    public CdcvmCheck(com.s.handlers.Bus bus) {
        this.reader = ((com.s.state.TransactionContext)bus.getContext()).outcome;
        this.handlerData = ((com.s.state.TransactionContext)bus.getContext()).cardData();
        this.requestBuilder = ((com.s.state.TransactionContext)bus.getContext()).transactionData();
        this.builder = ((com.s.state.TransactionContext)bus.getContext()).terminalData();
    }

    /**
     * Compares the two transaction-data payloads over the length of the first, and counts them as
     * matching only when ByteUtils.compare returns 1.
     */
    private boolean isDataMatch() {
        byte[] first = this.requestBuilder.getTag(Integer.valueOf(40706)).getPayload().toArray();
        byte[] second = this.requestBuilder.getTag(Integer.valueOf(14647590)).getPayload().toArray();
        com.s.date.Bytes.of(first).toHexString();
        com.s.date.Bytes.of(second).toHexString();
        return com.s.date.ByteUtils.compare(first, 0, second, 0, first.length) == 1;
    }

    private Boolean runCheck() {
        CvmResults handler = (CvmResults)this.builder.getTag(Integer.valueOf(40756));
        // Both inner branches return FALSE, so once CDCVM applies the outcome is settled here. A
        // match gives confirmation-code-verified with a successful CDCVM entry; a mismatch gives
        // no CVM with a successful no-CVM-required entry.
        if (this.isVerified()) {
            if (this.isDataMatch()) {
                this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.CONFIRMATION_CODE_VERIFIED);
                handler.record(CvmResults.Method.CDCVM, CvmResults.Outcome.SUCCESSFUL);
            } else {
                this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.NO_CVM);
                handler.record(CvmResults.Method.NO_CVM_REQUIRED, CvmResults.Outcome.SUCCESSFUL);
            }
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    private boolean isVerified() {
        LicenseSettings settings = (LicenseSettings)this.requestBuilder.getTag(Integer.valueOf(14647579));
        ApplicationProfile gate = (ApplicationProfile)this.handlerData.getTag(Integer.valueOf(130));
        settings.getPayload().toHexString();
        gate.getPayload().toHexString();
        return settings.isCdcvmEnabled() && gate.isCdcvmSupported();
    }

    @Override
    public final Object performAssessment() {
        return this.runCheck();
    }
}
