package com.billing.sources;

import com.billing.crypto.CryptoException;

/** A source of the bytes that a request is built from (such as the terminal's entropy). */
public interface DataSource {
    byte[] read() throws CryptoException;
}
