/*
 * Runs transaction data mapping as a child flow. It passes a `TransactionDataMapper` to
 * `buildChild` together with a fixed chain of steps: `ProcessingDataHandler`, which calls
 * `Connect` on the processing data, then the mapped-data step, the application-data reader and the
 * completion step.
 */
package com.lorlatec.datamapping;

import com.lorlatec.completion.MappingCompletionHandler;
import com.lorlatec.flow.FlowChain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.mapped.MappedDataHandler;
import com.gardatia.mapping.TransactionDataMapper;
import com.lorlatec.preparation.ProcessingDataHandler;
import com.lorlatec.appdata.ApplicationDataReader;
import com.lorlatec.response.Response;

import org.jetbrains.annotations.NotNull;

public final class DataMappingFlowHandler implements FlowHandler<Object> {
    @NotNull
    private final TransactionDataMapper transactionDataMapper;

    /**
     * Only this private constructor accepts a different mapper. The public constructor always
     * creates a fresh `TransactionDataMapper`, so each handler owns its own.
     */
    private DataMappingFlowHandler(@NotNull TransactionDataMapper transactionDataMapper) {
        this.transactionDataMapper = transactionDataMapper;
    }

    public DataMappingFlowHandler() {
        this(new TransactionDataMapper());
    }

    @Override
    public final void execute(@NotNull TransactionContext context) {
        // Steps run in the order they are chained. `ProcessingDataHandler` is placed first, so
        // `Connect` has been called before any later step runs.
        context.buildChild(this.transactionDataMapper, new FlowChain().then(new ProcessingDataHandler()).then(new MappedDataHandler()).then(new ApplicationDataReader()).then(new MappingCompletionHandler()));
    }

    public final void handle(Response pResponse, Object data) {
        FlowHandler.DefaultImpls.handle(this, pResponse, (TransactionContext) data);
    }
}
