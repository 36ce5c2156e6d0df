/*
 * Recognises a record block by three one-byte markers. Its first and last blocks must equal fixed
 * bytes, and its billing key must equal the indicator given to the constructor.
 */
package com.gardatia.oda;

import com.gardatia.auth.RecordBlock;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class TagMatcher {
    private final byte[] billingTag;
    private final byte[] firstTag;
    private final byte[] lastTag;

    public TagMatcher(byte tagIndicator) {
        this.billingTag = new byte[]{tagIndicator};
        this.firstTag = new byte[]{(byte) 106};
        this.lastTag = new byte[]{(byte) 188};
    }

    public final boolean matches(@NotNull RecordBlock block) {
        // Arrays.equals also compares lengths, so each block must be exactly one byte long to
        // match.
        return Arrays.equals(block.getFirstBlock(), this.firstTag) && Arrays.equals(block.getLastBlock(), this.lastTag) && Arrays.equals(block.getBillingKey(), this.billingTag);
    }
}
