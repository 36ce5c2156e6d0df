/*
 * Gate in the CVM child flow: it ends the chain when the built `CvmTlvData` has no no-CVM TLV, and
 * passes control on otherwise.
 */
package com.lorlatec.cvmsteps;

import com.lorlatec.cvmdata.CvmTlvData;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

public final class NoCvmHandler implements FlowHandler<CvmTlvData> {

    @Override
    public final void execute(@NotNull TransactionContext context) {
        if (((CvmTlvData) context.built()).noCvmTlv == null) {
            // Returning right after `stop` keeps `proceed` from also being called. None of the
            // later steps run, including the tertiary and online-cryptogram steps.
            context.stop();
            return;
        }
        context.proceed();
    }

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }
}
