package com.lorlatec.cvmsteps;

import com.lorlatec.cvmdata.CvmTlvData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

/**
 * The CVM method step, between NoCvmHandler and TertiaryTlvHandler: it lets the chain go on (the
 * flow names only those two as steps that stop it, and the tree gives this step no rule).
 */
public final class CvmMethodHandler implements FlowHandler<CvmTlvData> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        context.proceed();
    }

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }
}
