package com.s.cvm;

import com.s.tags.ApplicationProfile;
import com.s.tags.CvmResults;

/**
 * Gate before the CVM rule walk. It returns FALSE, with NO_CVM and an UNKNOWN outcome recorded,
 * when the card's application profile does not allow CVM; otherwise it returns TRUE and writes
 * nothing.
 */
public final class ReaderStatusCheck
implements com.s.assessment.Assessment {
    public static int callCount;
    public static int cachedTid;
    private static Thread cachedThread;
    private com.s.logging.Logger log = com.s.logging.Logger.create("ContactlessReaderSdk::core", ReaderStatusCheck.class.getSimpleName(), "3.0.4");
    private final com.s.state.TransactionOutcome reader;
    private com.s.store.RequestBuilder requestBuilder;
    private com.s.store.RequestBuilder terminalData;

    public ReaderStatusCheck(com.s.handlers.Bus bus) {
        this.reader = ((com.s.state.TransactionContext)bus.getContext()).outcome;
        this.requestBuilder = ((com.s.state.TransactionContext)bus.getContext()).cardData();
        this.terminalData = ((com.s.state.TransactionContext)bus.getContext()).terminalData();
    }

    // Refreshes the cached thread id once every 6277182 calls, or when a different thread calls.
    public static synchronized int threadId() {
        int count = callCount;
        // callCount starts at zero, so the first call refreshes. Calls 1 to 6277181 reuse the
        // cached value when made from the thread that cached it, and call 6277182 refreshes again.
        int slot = count % 6277182;
        callCount = count + 1;
        if (slot != 0 && cachedThread == Thread.currentThread()) {
            return cachedTid;
        }
        cachedThread = Thread.currentThread();
        return cachedTid = android.os.Process.myTid();
    }

    private Boolean evaluate() {
        CvmResults handler = (CvmResults)this.terminalData.getTag(Integer.valueOf(40756));
        ApplicationProfile gate = (ApplicationProfile)this.requestBuilder.getTag(Integer.valueOf(130));
        gate.getPayload().toHexString();
        if (!gate.isCvmSupported()) {
            this.reader.cvm.setIndicator(com.s.emvcodes.CvmIndicator.NO_CVM);
            handler.record(CvmResults.Method.NO_CVM_REQUIRED, CvmResults.Outcome.UNKNOWN);
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }

    @Override
    public final Object performAssessment() {
        return this.evaluate();
    }
}
