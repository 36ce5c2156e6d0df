package com.lorlatec.exception;

import org.jetbrains.annotations.Nullable;

/**
 * A failure of the kernel while it processes a transaction.
 */
public class KernelException extends RuntimeException {
    public KernelException(@Nullable String message) {
        super(message);
    }

    public KernelException() {
        super();
    }
}
