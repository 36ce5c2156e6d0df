package com.s.emv;

/** Reads the data objects out of a card's response to one command ({@link TlvFormat#parse}). */
public interface ResponseParser extends TlvFormat {
}
