package com.s.mapping;

import com.s.model.TransactionType;

import org.jetbrains.annotations.NotNull;

/** The transaction type code (tag 9C) of each {@link TransactionType}. */
public final class TransactionTypeMapper {
    private TransactionTypeMapper() {
    }

    public static byte toByte(@NotNull TransactionType transactionType) {
        switch (transactionType) {
            case PURCHASE_WITH_CASHBACK:
                return 0x09;
            case PURCHASE:
            default:
                return 0x00;
        }
    }
}
