package com.lorlatec.cvmsteps;

import com.lorlatec.cvmdata.CvmTlvData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Entry of the CVM steps, after FlagResetHandler: it lets the chain go on (the flow names only
 * NoCvmHandler and TertiaryTlvHandler as steps that stop it, and the tree gives this step no rule).
 */
public final class CvmEntryHandler implements FlowHandler<CvmTlvData> {
    @Override
    public final void execute(@NotNull TransactionContext context) {
        context.proceed();
    }

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }
}
