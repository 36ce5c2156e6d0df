/*
 * Checks that everything offline data authentication needs is present before the flow continues.
 * It first clears the not-performed flag and sets the eighth bit of the transaction status byte.
 * It then requires five contents (both certificates, both exponents and the signed data) plus a CA
 * public key. With all of them present the flow proceeds; otherwise the terminal flags are marked
 * failed and data-missing and the flow is diverted. threadId is a separate synchronized helper
 * that caches the caller's Android thread id.
 */
package com.gardatia.oda;

import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.sdk.certificate.OfflineDataAuthentication;
import com.s.dn.ByteInfo;
import com.gardatia.events.FlowEvent;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.gardatia.status.TransactionStatus;
import com.s.terminalflags.TerminalFlags;

import org.jetbrains.annotations.NotNull;

public final class OfflineCheckStep implements FlowHandler<OfflineDataAuthentication> {
    public static int callCount;
    public static int cachedThreadId;
    private static Thread cachedThread;

    // Refreshes the cached thread id once every 9590614 calls, or when a different thread calls.
    public static synchronized int threadId() {
        int count = callCount;
        // For example, the first call sees count 0, so the remainder is 0 and the id is read
        // fresh. Calls 1 through 9590613 from the same thread reuse the cached value.
        int remainder = count % 9590614;
        callCount = count + 1;
        if (remainder != 0 && cachedThread == Thread.currentThread()) {
            return cachedThreadId;
        }
        cachedThread = Thread.currentThread();
        // Both assignments happen inside the synchronized method, so the cached thread and its id
        // always stay paired when several threads call.
        return cachedThreadId = android.os.Process.myTid();
    }

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        TerminalFlags flags = transactionContext.getProcessingData().getTerminalFlags();
        TransactionStatus status = transactionContext.getProcessingData().getTransactionStatus();
        // Both markers are set before any check, so they remain set even when the step later takes
        // the failure path.
        flags.setNotPerformed(false);
        status.statusByte.setBit(ByteInfo.Bit.EIGHTH, true);
        OfflineDataAuthentication data = (OfflineDataAuthentication) transactionContext.getData();
        // complete is 1 only when all five contents are non-null. Any single missing part sends
        // the step to the failure path.
        int complete = data.issuerPkCertificate.getContent() != null && data.iccPkCertificate.getContent() != null && data.issuerPKExponent.getContent() != null
                && data.iccPkExponent.getContent() != null && data.signedData.getContent() != null ? 1 : 0;
        data.issuerPkCertificate.getContent();
        data.iccPkCertificate.getContent();
        data.issuerPKExponent.getContent();
        data.iccPkExponent.getContent();
        data.signedData.getContent();
        if (complete != 0) {
            TerminalCAPublicKey caPublicKey = ((OfflineDataAuthentication) transactionContext.getData()).caPublicKey;
            // A missing CA public key also falls through to the failure path, even when all five
            // contents are present.
            if (caPublicKey != null) {
                String rid = ((OfflineDataAuthentication) transactionContext.getData()).rid;
                ((OfflineDataAuthentication) transactionContext.getData()).issuerPkCertificate.getContent();
                caPublicKey.getPublicKeyModulus();
                caPublicKey.getExponent();
                transactionContext.proceed();
                return;
            }
            String rid = ((OfflineDataAuthentication) transactionContext.getData()).rid;
            ((OfflineDataAuthentication) transactionContext.getData()).issuerPkCertificate.getContent();
        }
        // The failure path marks the flags both failed and data-missing before diverting. Reaching
        // it requires either incomplete data or no CA key.
        TerminalFlags failedFlags = transactionContext.getProcessingData().getTerminalFlags();
        failedFlags.markFailed();
        failedFlags.markDataMissing();
        transactionContext.divert();
    }

    public final void dispatch(FlowEvent event, Object obj) {
        FlowHandler.FlowDispatch.dispatch(this, event, (TransactionContext) obj);
    }
}
