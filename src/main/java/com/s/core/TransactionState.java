package com.s.core;

/**
 * The state of one transaction that the links of its message handling share and pass on.
 */
public interface TransactionState {
}
