package com.s.api;

/** The tag values of one transaction profile, as a ProfileBuilder builds them. */
public interface TransactionProfile {
}
