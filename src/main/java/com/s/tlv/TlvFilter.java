package com.s.tlv;

/**
 * A condition that entries are matched against.
 */
public interface TlvFilter {
}
