/*
 * Lets callers register kernel handlers keyed by candidate combination and start a transaction
 * session through one of four setup variants.
 */
package com.s.ae;

import com.s.kernel.KernelHandler;
import com.s.session.TransactionSession;

import org.jetbrains.annotations.NotNull;

import emv.candidates.Combination;

public interface FlowSetup {
    void setupDefault(@NotNull TransactionSession session);

    /**
     * Each handler is keyed by a combination, which dispatch later matches against the selected
     * application.
     */
    void addHandler(@NotNull Combination combination, @NotNull KernelHandler handler);

    void setupExtended(@NotNull TransactionSession session);

    void setupChecked(@NotNull TransactionSession session);

    void setupMarked(@NotNull TransactionSession session);
}
