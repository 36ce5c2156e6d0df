package com.gardatia.status;

import com.s.dn.ByteInfo;
import com.talrolio.mpos.sdk.transaction.processing.TransactionStatusInformation;

import org.jetbrains.annotations.NotNull;

/**
 * The transaction status information of one transaction (tag 9B), by the name the offline data
 * authentication steps use. {@link #statusByte} is its first byte; its eighth bit says offline data
 * authentication was performed.
 */
public final class TransactionStatus extends TransactionStatusInformation {
    @NotNull
    public final ByteInfo statusByte = checkBits;
}
