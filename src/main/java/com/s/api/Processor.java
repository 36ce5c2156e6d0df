package com.s.api;

/** Processes the reader's transactions for the app (it is optional). */
public interface Processor {
}
