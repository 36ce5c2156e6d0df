package com.gardatia.status;

import com.s.dn.ByteInfo;

import org.jetbrains.annotations.NotNull;

/**
 * The transaction status information of one transaction: the functions the terminal performed.
 * {@link #statusByte} is its first byte; its eighth bit says offline data authentication was
 * performed.
 */
public final class TransactionStatus {
    @NotNull
    public final ByteInfo statusByte = new ByteInfo(null);
}
