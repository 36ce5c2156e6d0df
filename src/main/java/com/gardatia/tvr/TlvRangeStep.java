/*
 * Starts a two-step child flow over the same TLV data. The first step validates the given tag
 * against an optional range, and the second is ConfigStep.
 */
package com.gardatia.tvr;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.gardatia.events.FlowEvent;
import com.gardatia.flow.FlowBuilder;
import com.s.ec.FlowHandler;
import com.s.ec.ConstantValueGetter;
import com.s.ec.TransactionContext;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TlvRangeStep implements FlowHandler<com.s.data.TlvHolder> {
    private final EmvTag tag;
    private final IntRange range;

    public TlvRangeStep(@NotNull EmvTag tag, @Nullable IntRange range) {
        this.tag = tag;
        this.range = range;
    }

    @Override
    public final void execute(@NotNull TransactionContext transactionContext) {
        // ConstantValueGetter gives the child flow the parent's data object. The tag and range,
        // which may be null, are passed on unchanged to the validation step.
        transactionContext.buildChild(new ConstantValueGetter(transactionContext.getData()), new FlowBuilder().add(new TvrFlowValidationStep(this.tag, this.range)).add(new ConfigStep()));
    }

    public final void dispatch(FlowEvent event, Object obj) {
        FlowHandler.FlowDispatch.dispatch(this, event, (TransactionContext) obj);
    }
}
