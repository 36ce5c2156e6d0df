/*
 * Runs two date comparisons of a terminal value against card values and records failures on a
 * verification-results object kept in the outcome store. The constructor takes the card, terminal
 * and outcome stores from the bus. performAssessment runs checkSignatures, which reads outcome
 * entry 149 and, for each card entry that exists, calls a compare helper and may set a flag. The
 * class also holds a process-wide thread id cache, threadId, which is separate from the
 * assessment.
 */
package com.s.gl;

import com.s.assessment.Assessment;
import com.s.date.DateValidator;
import com.s.handlers.Bus;
import com.s.logging.Logger;
import com.s.store.DataStores;
import com.s.store.RequestBuilder;
import com.s.tags.VerificationResults;

import java.util.Optional;

public final class DateCheck implements Assessment {

    private final Logger reporter = Logger.create("ContactlessReaderSdk::core", DateCheck.class.getSimpleName(), "3.0.4");

    private final RequestBuilder cardData;
    private final RequestBuilder primaryReader;
    private final RequestBuilder secondaryReader;

    public DateCheck(Bus bus) {
        DataStores builder = (DataStores) bus.data();
        cardData = builder.cardData();
        primaryReader = builder.terminalData();
        secondaryReader = builder.outcomeData();
    }

    private Optional<Void> checkSignatures() {
        // The cast result is used only when a flag is set, so a missing outcome entry 149 matters
        // only in that case.
        VerificationResults relayAttackDetector = (VerificationResults) secondaryReader.get(149);
        if (cardData.get(24357) != null) {
            // Only -1 sets the not-yet-effective flag. Both 0 and 1 leave it alone, and 0 is also
            // what the helper returns on missing data or any exception.
            if (compareSignatureA() == -1) {
                relayAttackDetector.flagNotYetEffective();
            }
        }

        if (cardData.get(24356) != null) {
            // On this side only 1 marks expiry, so an equal comparison (0) passes.
            if (compareSignatureB() == 1) {
                relayAttackDetector.flagExpired();
            }
        }

        // Always empty, because the result is carried only by the flags set above.
        return Optional.empty();
    }

    /**
     * Compares terminal entry 154 with card entry 24357 through DateValidator.compare. If the
     * terminal entry is missing, the resulting exception is caught and 0 is returned, so absent
     * data never raises a flag.
     */
    private byte compareSignatureA() {
        try {
            byte[] tagSignature = primaryReader.get(154).getPayload().bytes();
            byte[] logFileSignature = cardData.get(24357).getPayload().bytes();

            if (tagSignature != null) {
                if (logFileSignature != null) {
                    return DateValidator.compare(tagSignature, logFileSignature);
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Same steps as compareSignatureA, but against card entry 24356, whose result drives the
     * expiry flag.
     */
    private byte compareSignatureB() {
        try {
            byte[] tagSignature = primaryReader.get(154).getPayload().bytes();
            byte[] logFileSignature = cardData.get(24356).getPayload().bytes();

            if (tagSignature != null) {
                if (logFileSignature != null) {
                    return DateValidator.compare(tagSignature, logFileSignature);
                }
            }
            return 0;
        } catch (Exception e) {
            return 0;
        }
    }


    @Override
    public Object performAssessment() {
        return checkSignatures();
    }

    /**
     * This counter and the cached id are shared by every caller in the process, and only threadId
     * writes them, under the class lock.
     */
    public static int callCount = 0;
    public static int cachedTid = 0;
    private static Thread cachedThread;

    // The thread id is refreshed once every 9842919 calls, or when a different thread calls.
    public static synchronized int threadId() {
        // Call 0 reads the real id. Calls 1 to 9842918 return the cached value when made from the
        // thread that cached it, and call 9842919 reads it again.
        if (callCount++ % 9842919 != 0 && cachedThread == Thread.currentThread()) {
            return cachedTid;
        }
        cachedThread = Thread.currentThread();
        return cachedTid = android.os.Process.myTid();
    }
}
