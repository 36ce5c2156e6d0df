package com.lorlatec.tagcheck;

import com.lorlatec.response.ResponseData;
import com.lorlatec.tlvcheck.TlvCheckStep;
import com.s.ec.TransactionContext;
import com.sdk.apdu.TlvResponseParser;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import kotlin.ranges.IntRange;

import org.jetbrains.annotations.NotNull;

/**
 * Checks one data object of the card's GET PROCESSING OPTIONS answer: it must be there with
 * content, of a length in the range where one is given; else the card's data is rejected.
 */
public final class TagCheck extends TlvCheckStep<ResponseData> {
    @NotNull
    private final EmvTag tag;

    public TagCheck(@NotNull EmvTag tag, @NotNull IntRange range) {
        super(range, null, 2);
        this.tag = tag;
    }

    public TagCheck(@NotNull EmvTag tag) {
        super(null, null, 3);
        this.tag = tag;
    }

    @NotNull
    @Override
    public String getName() {
        return tag.getTag();
    }

    /** The data object with the tag at any level of the answer, or one with no content where it is missing or the answer does not parse. */
    @NotNull
    @Override
    public Tlv getItem(@NotNull TransactionContext<ResponseData> context) {
        return TlvResponseParser.findByTag(context.built().tlvs, tag.getTag());
    }
}
