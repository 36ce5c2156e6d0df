package com.s.fc;

import com.s.api.TransactionParams;
import com.s.model.TransactionType;

/** Builds the {@link TransactionParams} of one transaction. */
public interface TransactionParamsBuilder {
    TransactionParamsBuilder setTransactionType(TransactionType transactionType);

    TransactionParamsBuilder setAmountAuthorised(byte[] data);

    TransactionParamsBuilder setAdditionalData(byte[] data);

    TransactionParamsBuilder setTag(int tagId, byte[] data);

    TransactionParams build();
}
