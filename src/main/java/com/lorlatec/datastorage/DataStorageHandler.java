/*
 * Picks the request flow for the data-storage step and starts it. A DataStorage whose a field has
 * non-null content gets a DataStorageRequestFlow; anything else gets a TimedRequestFlow.
 */
package com.lorlatec.datastorage;

import com.talrolio.mpos.sdk.data.readdatarecord.DataStorage;
import com.lorlatec.cardstate.ReadResult;
import com.lorlatec.execution.Executor;
import com.lorlatec.request.TimedRequestFlow;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class DataStorageHandler implements FlowHandler<ReadResult> {
    @Override
    public final void execute(@NotNull TransactionContext eventDispatcher) {
        // A null DataStorage and one whose a field has null content both take the TimedRequestFlow
        // path.
        DataStorage billingAddress = eventDispatcher.processingData().b;
        ((billingAddress != null && billingAddress.a.getContent() != null) ? (new DataStorageRequestFlow(eventDispatcher)) : new TimedRequestFlow(eventDispatcher)).start();
    }

    public final void execute(Executor executor, Object o) {
        FlowHandler.DefaultImpls.execute(this, executor, (TransactionContext) o);
    }
}
