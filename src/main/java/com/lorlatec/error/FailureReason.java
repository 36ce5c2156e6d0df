/*
 * A KernelException that can carry an optional message; the no-argument constructor relies on the
 * superclass default constructor.
 */
package com.lorlatec.error;

import com.lorlatec.exception.KernelException;

import org.jetbrains.annotations.Nullable;

public final class FailureReason extends KernelException {
    public FailureReason(@Nullable String message) {
        super(message);
    }

    public FailureReason() {}
}
