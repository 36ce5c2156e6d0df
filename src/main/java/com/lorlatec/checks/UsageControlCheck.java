/*
 * Sets the fourth bit of q().checkBits, then picks one of three outcomes from the ConfigState:
 * mark R on the processing data when usage control or the issuer country code is missing, set the
 * flag of r() when the first usage control bit is clear, or otherwise run a child chain holding
 * the handler for the transaction type. That child's state comes from an OutcomeStateGetter built
 * over the same ConfigState.
 */
package com.lorlatec.checks;

import com.talrolio.mpos.sdk.transaction.TransactionType;
import com.s.dn.ByteInfo;
import com.s.cv.ConfigState;
import com.lorlatec.engine.FlowChain;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.lorlatec.outcome.CashbackCheck;
import com.lorlatec.outcome.OutcomeState;
import com.lorlatec.outcome.OutcomeStateGetter;
import com.lorlatec.outcome.PurchaseCheck;
import com.s.k.Pipeline;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;

/**
 * Runs the outcome check for the transaction type when usage control and issuer country code are present.<br/>
 * Depends on {@link ConfigState} provided by {@link com.lorlatec.config.ConfigStateGetter}.<br/>
 * Flow depends on {@link ConfigState}.
 */
public final class UsageControlCheck implements FlowHandler<ConfigState> {

    /**
     * Only purchase and purchase with cashback have handlers; the instances are made once per
     * UsageControlCheck and reused on every execute.
     */
    final private Map<TransactionType, FlowHandler<OutcomeState>> handlers = MapsKt.mapOf(
            TuplesKt.to(TransactionType.PURCHASE, new PurchaseCheck()),
            TuplesKt.to(TransactionType.PURCHASE_WITH_CASHBACK, new CashbackCheck())
    );

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        transactionContext.getProcessingData().q().checkBits.set(ByteInfo.Bit.FOURTH, true);
        final ConfigState idx = (ConfigState) transactionContext.getState();

        final boolean isUsageControlEmpty = idx.usageControl.isEmpty();
        final boolean hasIssuerCountryCode = idx.issuerCountryCode != null;

        // Either gap skips the type-specific check altogether, and only R records it.
        if (isUsageControlEmpty || !hasIssuerCountryCode) {
            transactionContext.getProcessingData().R = true;
        } else {
            FlowHandler<OutcomeState> flow = handlers.get(((ConfigState) transactionContext.getState()).transactionType);
            if (((ConfigState) transactionContext.getState()).usageControl.first) {
                // A transaction type outside the map gets null here and goes straight on without a
                // child chain.
                if (flow == null) {
                    transactionContext.proceed();
                } else {
                    transactionContext.buildChild(
                            new OutcomeStateGetter((ConfigState) transactionContext.getState()),
                            new FlowChain().then(flow)
                    );
                }
            } else {
                transactionContext.getProcessingData().r().setFlag(true);
            }
        }

        transactionContext.proceed();
    }

    public final void execute(Pipeline pipeline, Object o) {
        FlowHandler.DefaultImpls.execute(this, pipeline, (TransactionContext) o);
    }
}
