package com.s.model;

/** The transaction that a reader component is asked to run. */
public interface TransactionModel {
}
