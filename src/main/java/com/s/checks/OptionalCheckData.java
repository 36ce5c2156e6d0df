package com.s.checks;

import com.s.dn.ByteInfo;

/**
 * The data of the optional checks: a byte of status flags and a byte of result flags, which a
 * reset step clears before the checks run again.
 */
public final class OptionalCheckData {
    public final ByteInfo statusFlags = new ByteInfo();
    public final ByteInfo resultFlags = new ByteInfo();
}
