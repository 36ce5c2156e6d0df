package com.s.protocol;

/** The billing state of the reader: whether its billing is active. */
public interface BillingState {
    boolean isActive();
}
