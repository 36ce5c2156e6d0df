/*
 * Checks one configurable tag in the TLV data, with the range handed to the base check step.
 * Unlike the other check steps, an accepted value diverts the flow, while a rejected or missing
 * one lets it proceed.
 */
package com.gardatia.tvr;

import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.ec.TransactionContext;
import com.gardatia.steps.TlvCheckStep;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TvrFlowValidationStep extends TlvCheckStep<com.s.data.TlvHolder> {
    private final EmvTag tagType;

    // Mask 2: only the second base argument takes its default.
    public TvrFlowValidationStep(@NotNull EmvTag tag, @Nullable IntRange range) {
        super(range, null, 2);
        this.tagType = tag;
    }

    @Override
    @NotNull
    public final String getStepName() {
        return "TVRFlowValidationTagStep";
    }

    @Override
    @NotNull
    public final Tlv buildTlv(@NotNull TransactionContext<com.s.data.TlvHolder> transactionContext) {
        // The tag comes from the constructor, so this one class can check whichever tag
        // TlvRangeStep is given.
        return transactionContext.getData().getTlv(this.tagType.getTag());
    }

    @Override
    public final void onValid(@NotNull Tlv tlv, @NotNull TransactionContext<com.s.data.TlvHolder> transactionContext) {
        // No outcome is reported here. Acceptance is signalled only by diverting, and the
        // enclosing flow decides what that means.
        transactionContext.divert();
    }

    @Override
    public final void onInvalid(@Nullable Tlv tlv, @NotNull TransactionContext<com.s.data.TlvHolder> transactionContext) {
        transactionContext.proceed();
    }
}
