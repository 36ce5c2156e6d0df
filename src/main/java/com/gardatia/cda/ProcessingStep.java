/*
 * Chooses between running a cdaData child flow and finishing at once. When the processing data
 * holds cdaData, a child flow is built over a fresh CdaData object with three steps in order:
 * start, cryptogram check, verify. When it does not, the step completes with outcome code 0.
 */
package com.gardatia.cda;

import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.gardatia.cdadata.CdaData;
import com.gardatia.cdastart.CdaStartStep;
import com.gardatia.cdaverify.CdaVerifyStep;
import com.gardatia.events.FlowEvent;
import com.gardatia.flow.FlowBuilder;
import com.s.ec.FlowHandler;
import com.gardatia.flow.OutcomeReporter;
import com.s.ec.TransactionContext;

import org.jetbrains.annotations.NotNull;

public final class ProcessingStep implements FlowHandler<ProcessingData> {
    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        if (((ProcessingData) transactionContext.getData()).cdaData != null) {
            // The order matters, because the cryptogram check in the middle can end the
            // transaction before the verify step is reached.
            FlowBuilder flow = new FlowBuilder<>().add(new CdaStartStep()).add(new CryptogramPresentStep()).add(new CdaVerifyStep());
            transactionContext.buildChild(new CdaData(), flow);
            // Returning here keeps the completion below from also firing once the child flow has
            // been started.
            return;
        }
        OutcomeReporter.Defaults.complete(transactionContext, 0, null, false, 7);
    }

    public final void dispatch(FlowEvent event, Object obj) {
        FlowHandler.FlowDispatch.dispatch(this, event, (TransactionContext) obj);
    }
}
