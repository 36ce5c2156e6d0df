package com.lorlatec.check;

import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A flow step that checks one data object from the card: it passes when the object has content
 * (an empty one counts as absent, as in EMV) whose length is in the range, if one is given, and
 * which the further check, if one is given, accepts. A check that passes goes on by
 * {@link #onCheckPassed}; one that fails ends the transaction with a card data error.
 */
public abstract class TlvCheck<Data> implements FlowHandler<Data> {
    @Nullable
    private final IntRange range;
    @Nullable
    private final Function1<Tlv, Boolean> contentCheck;

    /**
     * Each set bit of {@code defaults} makes the argument at that position (bit 0 range, bit 1
     * further check) take its default: any length, no further check.
     */
    protected TlvCheck(@Nullable IntRange range, @Nullable Function1<Tlv, Boolean> contentCheck, int defaults) {
        this.range = (defaults & 1) != 0 ? null : range;
        this.contentCheck = (defaults & 2) != 0 ? null : contentCheck;
    }

    @NotNull
    public abstract String getName();

    @NotNull
    public abstract Tlv getCheckedTlv(@NotNull TransactionContext<Data> context);

    public abstract void onCheckPassed(@Nullable Tlv tlv, @NotNull TransactionContext<Data> context);

    @Override
    public void execute(@NotNull TransactionContext<Data> context) {
        check(getCheckedTlv(context), context);
    }

    public void check(@NotNull Tlv tlv, @NotNull TransactionContext<Data> context) {
        byte[] content = tlv.getContent();
        boolean passed = content != null && content.length > 0
                && (range == null || range.contains(content.length))
                && (contentCheck == null || contentCheck.invoke(tlv));
        if (passed) {
            onCheckPassed(tlv, context);
        } else {
            context.reject();
        }
    }
}
