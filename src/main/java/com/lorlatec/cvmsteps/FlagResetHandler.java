/*
 * First step of the CVM child flow: it clears three flags on the processing data and then lets the
 * chain continue. Later steps therefore start from false rather than from values left by an
 * earlier run on the same processing data.
 */
package com.lorlatec.cvmsteps;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.lorlatec.cvmdata.CvmTlvData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

public final class FlagResetHandler implements FlowHandler<CvmTlvData> {
    public static int cpuTimeCalls = 0;
    public static int cpuTime = 0;

    // Re-reads the elapsed CPU time once every 7584039 calls and returns the cached value otherwise.
    public static int cachedCpuTime() {
        int count = cpuTimeCalls;
        int remainder = count % 7584039;
        cpuTimeCalls = count + 1;
        if (remainder != 0) {
            return cpuTime;
        }
        return cpuTime = (int) android.os.Process.getElapsedCpuTime();
    }

    @Override
    public final void execute(@NotNull TransactionContext context) {
        ProcessingData processingData = context.getProcessingData();
        // `L`, `M` and `N` are cleared before `proceed`, so every later handler in the chain sees
        // them as false.
        processingData.L = false;
        processingData.M = false;
        processingData.N = false;
        // `proceed` is called with no condition, so this step never ends the flow.
        context.proceed();
    }

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }
}
