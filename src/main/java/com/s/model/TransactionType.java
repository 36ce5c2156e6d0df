package com.s.model;

/** The kinds of transaction that the reader runs. */
public enum TransactionType {
    PURCHASE,
    PURCHASE_WITH_CASHBACK
}
