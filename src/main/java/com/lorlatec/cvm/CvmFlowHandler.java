/*
 * Runs the CVM steps as a child flow by handing a `CvmTlvData` getter and a fixed chain of step
 * handlers to `buildChild`. The order is fixed: three processing-data flags are reset first, then
 * entry handling, then a gate that stops when the no-CVM TLV is absent, then method handling. A
 * second gate follows that stops when tertiary TLV content is absent, and last comes the
 * online-cryptogram step. The shown steps read the built `CvmTlvData` through `context.built()`.
 */
package com.lorlatec.cvm;

import com.lorlatec.cvmdata.CvmTlvData;
import com.lorlatec.cvmdata.CvmTlvDataGetter;
import com.lorlatec.cvmsteps.CvmEntryHandler;
import com.lorlatec.cvmsteps.CvmMethodHandler;
import com.lorlatec.cvmsteps.FlagResetHandler;
import com.lorlatec.cvmsteps.NoCvmHandler;
import com.lorlatec.cvmsteps.OnlineCryptogramHandler;
import com.lorlatec.cvmsteps.TertiaryTlvHandler;
import com.lorlatec.flow.FlowChain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.s.ec.ValueGetter;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

public final class CvmFlowHandler implements FlowHandler<Object> {
    private final ValueGetter<CvmTlvData> cvmSource;

    /**
     * Only this private constructor lets a different getter in. The public constructor always
     * supplies a new `CvmTlvDataGetter`.
     */
    private CvmFlowHandler(@NotNull ValueGetter<CvmTlvData> cvmSource) {
        this.cvmSource = cvmSource;
    }

    public CvmFlowHandler() {
        this(new CvmTlvDataGetter());
    }

    @Override
    public final void execute(@NotNull TransactionContext context) {
        // A new chain with new handler instances is built on every `execute` call, so no step
        // object is shared between runs.
        context.buildChild(this.cvmSource, new FlowChain().then(new FlagResetHandler()).then(new CvmEntryHandler()).then(new NoCvmHandler()).then(new CvmMethodHandler()).then(new TertiaryTlvHandler()).then(new OnlineCryptogramHandler()));
    }

    public final void handle(Response pResponse, Object data) {
        // Delegates to the interface's default handling after casting `data` to
        // `TransactionContext`. Any other argument type fails with a `ClassCastException`.
        FlowHandler.DefaultImpls.handle(this, pResponse, (TransactionContext) data);
    }
}
