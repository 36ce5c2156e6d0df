package com.gardatia.steps;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A flow step that checks one tag: the tag is valid when it has content whose length is in the
 * range (any length when there is none) and which the further check accepts; the step then goes
 * on by {@link #onValid} or {@link #onInvalid}.
 */
public abstract class TlvCheckStep<Data> implements FlowHandler<Data> {
    @Nullable
    private final IntRange range;
    @Nullable
    private final Function1<Tlv, Boolean> contentCheck;

    /**
     * Each set bit of {@code defaults} makes the argument at that position (0 range, 1 further
     * check) take its default: any length, no further check.
     */
    protected TlvCheckStep(@Nullable IntRange range, @Nullable Function1<Tlv, Boolean> contentCheck, int defaults) {
        this.range = (defaults & 1) != 0 ? null : range;
        this.contentCheck = (defaults & 2) != 0 ? null : contentCheck;
    }

    @NotNull
    public abstract String getStepName();

    @Nullable
    public abstract Tlv buildTlv(@NotNull TransactionContext<Data> transactionContext);

    public abstract void onValid(@NotNull Tlv tlv, @NotNull TransactionContext<Data> transactionContext);

    public abstract void onInvalid(@Nullable Tlv tlv, @NotNull TransactionContext<Data> transactionContext);

    @Override
    public final void execute(@NotNull TransactionContext<Data> transactionContext) {
        Tlv tlv = buildTlv(transactionContext);
        byte[] content = tlv != null ? tlv.getContent() : null;
        boolean valid = content != null
                && (range == null || range.contains(content.length))
                && (contentCheck == null || contentCheck.invoke(tlv));
        if (valid) {
            onValid(tlv, transactionContext);
        } else {
            onInvalid(tlv, transactionContext);
        }
    }
}
