package com.s.core;

/** The session that the engine runs the reader's transactions in. */
public final class TransactionSession {
}
