/*
 * Calls `Connect` on the processing data and then continues the chain. As the first step of the
 * data-mapping child flow, it makes every later mapping step run after `Connect`.
 */
package com.lorlatec.preparation;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

public final class ProcessingDataHandler implements FlowHandler<Object> {

    @Override
    public final void execute(@NotNull TransactionContext context) {
        context.getProcessingData().Connect();
        context.proceed();
    }

    public final void handle(Response response, Object data) {
        FlowHandler.DefaultImpls.handle(this, response, (TransactionContext) data);
    }
}
