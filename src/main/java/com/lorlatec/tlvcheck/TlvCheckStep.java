package com.lorlatec.tlvcheck;

import com.lorlatec.validators.LengthRule;
import com.s.ec.FlowHandler;
import com.s.ec.TransactionContext;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A flow step that checks the length of one data object from the card: the object must have
 * content (an empty one counts as absent, as in EMV) whose length is in the range, if one is
 * given, and which the length rule, if one is given, allows. The flow goes on when it does; a
 * wrong length ends the transaction with a card data error.
 */
public abstract class TlvCheckStep<Data> implements FlowHandler<Data> {
    @Nullable
    private final IntRange range;
    @Nullable
    private final LengthRule lengthRule;

    /**
     * Each set bit of {@code defaults} makes the argument at that position (bit 0 range, bit 1
     * length rule) take its default: any length, no rule.
     */
    protected TlvCheckStep(@Nullable IntRange range, @Nullable LengthRule lengthRule, int defaults) {
        this.range = (defaults & 1) != 0 ? null : range;
        this.lengthRule = (defaults & 2) != 0 ? null : lengthRule;
    }

    @NotNull
    public abstract String getName();

    @Nullable
    public abstract Tlv getItem(@NotNull TransactionContext<Data> eventDispatcher);

    @Override
    public void execute(@NotNull TransactionContext<Data> eventDispatcher) {
        check(getItem(eventDispatcher), eventDispatcher);
    }

    public void check(@Nullable Tlv itemToCheck, @NotNull TransactionContext<Data> eventDispatcher) {
        byte[] content = itemToCheck != null ? itemToCheck.getContent() : null;
        boolean allowed = content != null && content.length > 0
                && (range == null || range.contains(content.length))
                && (lengthRule == null || lengthRule.isAllowed(content.length));
        if (allowed) {
            eventDispatcher.proceed();
        } else {
            eventDispatcher.reject();
        }
    }
}
