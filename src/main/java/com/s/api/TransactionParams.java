package com.s.api;

/** The data of one transaction (amount, type and the terminal's tags for it), as a transaction params builder builds it. */
public interface TransactionParams {
}
