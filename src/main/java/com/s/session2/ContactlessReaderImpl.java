package com.s.session2;

import com.s.api.ContactlessReader;
import com.s.core.TransactionEngine;

import org.jetbrains.annotations.NotNull;

/** The reader that {@link ReaderSdkBuilder} builds, on its configured transaction engine. */
final class ContactlessReaderImpl implements ContactlessReader {
    private final TransactionEngine engine;

    ContactlessReaderImpl(@NotNull TransactionEngine engine) {
        this.engine = engine;
    }
}
