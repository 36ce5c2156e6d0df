/*
 * Last step of the CVM child flow. When the built `CvmTlvData` says an online cryptogram is
 * required, it sets that requirement on the terminal transaction qualifiers obtained through
 * `s()`, and it continues on both branches.
 */
package com.lorlatec.cvmsteps;

import com.lorlatec.cvmdata.CvmTlvData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

public final class OnlineCryptogramHandler implements FlowHandler<CvmTlvData> {
    public static int uid = 0;
    public static int uidCalls = 0;

    // Re-reads the process uid once every 6819669 calls and returns the cached value otherwise.
    public static int cachedUid() {
        int count = uidCalls;
        int remainder = count % 6819669;
        uidCalls = count + 1;
        if (remainder != 0) {
            return uid;
        }
        return uid = android.os.Process.myUid();
    }

    @Override
    public final void execute(@NotNull TransactionContext context) {
        if (((CvmTlvData) context.built()).onlineCryptogramRequired) {
            // The flag is only ever set to true. A false value in the data leaves any earlier
            // setting unchanged, so this step cannot clear the requirement.
            context.getProcessingData().s().setOnlineCryptogramRequired(true);
            context.getProcessingData().s();
        }

        // `proceed` runs whether or not the flag was set, so this step never stops the flow.
        context.proceed();
    }

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }
}
