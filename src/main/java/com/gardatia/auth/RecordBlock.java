package com.gardatia.auth;

import org.jetbrains.annotations.NotNull;

/**
 * A record recovered from signed card data: its header byte, format byte and trailer byte, which
 * are checked before its content is trusted.
 */
public interface RecordBlock {
    @NotNull
    byte[] getFirstBlock();

    @NotNull
    byte[] getBillingKey();

    @NotNull
    byte[] getLastBlock();
}
