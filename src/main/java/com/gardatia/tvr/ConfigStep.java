/*
 * Applies the configuration held in the TLV data and then ends the transaction with an
 * end-application outcome.
 */
package com.gardatia.tvr;

import com.gardatia.events.FlowEvent;
import com.s.ec.FlowHandler;
import com.gardatia.flow.OutcomeCodes;
import com.gardatia.flow.OutcomeReporter;
import com.s.ec.TransactionContext;
import com.s.data.TlvHolder;

import org.jetbrains.annotations.NotNull;

public final class ConfigStep implements FlowHandler<com.s.data.TlvHolder> {
    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        ((TlvHolder) transactionContext.getData()).config.apply();
        // The config is applied first, so its effect is already in place when the outcome is
        // reported.
        OutcomeReporter.Defaults.complete(transactionContext, OutcomeCodes.END_APPLICATION, null, false, 6);
    }

    /**
     * The raw object is cast to a context and passed to the shared dispatcher along with the
     * event.
     */
    public final void dispatch(FlowEvent event, Object obj) {
        FlowHandler.FlowDispatch.dispatch(this, event, (TransactionContext) obj);
    }
}
