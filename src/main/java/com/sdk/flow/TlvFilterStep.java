package com.sdk.flow;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.lorlatec.filter.Filter;
import com.lorlatec.tlvfilter.LengthFilter;
import com.lorlatec.tlvfilter.LabeledFilter;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This flow handler validates a {@link Tlv} with an optional filter. It could be also initialized
 * with an {@link IntRange} instance, from which a {@link LengthFilter} is built.
 *
 * @param <InputData> class for transaction data specified as type parameter of {@link com.s.ec.TransactionContext}
 */
public abstract class TlvFilterStep<InputData> extends TlvHandler<InputData> {

    /**
     * Shared by every subclass and instance, since they are static.
     */
    public static int callCount;
    public static int cachedPid;

    private final Filter<Tlv> filter;

    /**
     * Initializes validation handler, using an instance of {@link LengthFilter} when no decider is given.
     *
     * @param lengthRangeReference {@link IntRange} that specifies range of acceptable values for {@link Tlv}
     *                             length; only used if {@code decider} is not specified
     * @param decider              filter-like predicate that makes final decision if tlv should be filtered out; optional --
     *                             if not specified, only condition relevant to {@code lengthRangeReference} will be verified
     * @param mask                 bit 0 drops {@code lengthRangeReference}, bit 1 replaces {@code decider}
     *                             with a {@link LengthFilter} over the range (or with no filter)
     */
    public TlvFilterStep(
            final IntRange lengthRangeReference,
            final Filter decider,
            int mask) {
        // Worked cases: mask 0 or 1 keeps decider, because bit 0 matters only with bit 1 set. Mask
        // 2 builds a LengthFilter over the range, or no filter if the range is null. Mask 3 yields
        // no filter.
        this((mask & 2) != 0
                ? ((mask & 1) != 0 ? null : lengthRangeReference) != null
                        ? new LengthFilter((mask & 1) != 0 ? null : lengthRangeReference)
                        : null
                : decider);
    }


    private TlvFilterStep(@Nullable final Filter<Tlv> decider) {

        // May be null; createHandler passes it to LabeledFilter as it is.
        filter = decider;
    }


    /** {@inheritDoc} */
    @Override
    @NotNull
    public final Filter<Tlv> createHandler() {

        return new LabeledFilter(filter, describe());
    }

    /**
     * The first call (counter 0) reads the pid. Later calls return the cached value until the
     * counter is again a multiple of 8783022.
     */
    public static int currentPid() {
        int call = callCount++;
        if (call % 8783022 != 0) {
            return cachedPid;
        }
        cachedPid = android.os.Process.myPid();
        return cachedPid;
    }
}
