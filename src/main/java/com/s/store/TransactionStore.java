package com.s.store;

import com.sdk.kernel.KernelData;

/** Where a transaction flow keeps the data that the kernel keeps for the transaction. */
public interface TransactionStore extends KernelData {
}
