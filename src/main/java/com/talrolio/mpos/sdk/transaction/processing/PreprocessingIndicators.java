package com.talrolio.mpos.sdk.transaction.processing;

import com.talrolio.mpos.sdk.cardreader.config.TerminalTransactionQualifiers;

import org.jetbrains.annotations.Nullable;

/**
 * The pre-processing indicators of one combination for the transaction at hand (contactless
 * application not allowed, floor limit and CVM required limit exceeded, status check requested,
 * zero amount) and the combination's copy of the terminal transaction qualifiers.
 */
public final class PreprocessingIndicators {
    private boolean contactlessApplicationNotAllowed;
    private boolean readerContactlessFloorLimitExceeded;
    private boolean readerCvmRequiredLimitExceeded;
    private boolean statusCheckRequested;
    private boolean zeroAmount;
    @Nullable
    private TerminalTransactionQualifiers terminalTransactionQualifiers;

    /** Contactless application not allowed: the combination takes no part in the transaction. */
    public boolean i() {
        return contactlessApplicationNotAllowed;
    }

    public void b(boolean contactlessApplicationNotAllowed) {
        this.contactlessApplicationNotAllowed = contactlessApplicationNotAllowed;
    }

    /** Reader contactless floor limit exceeded. */
    public boolean c() {
        return readerContactlessFloorLimitExceeded;
    }

    public void k(boolean readerContactlessFloorLimitExceeded) {
        this.readerContactlessFloorLimitExceeded = readerContactlessFloorLimitExceeded;
    }

    /** Reader CVM required limit exceeded. */
    public boolean l() {
        return readerCvmRequiredLimitExceeded;
    }

    public void h(boolean readerCvmRequiredLimitExceeded) {
        this.readerCvmRequiredLimitExceeded = readerCvmRequiredLimitExceeded;
    }

    /** Status check requested. */
    public boolean m() {
        return statusCheckRequested;
    }

    public void setStatusCheckRequested(boolean statusCheckRequested) {
        this.statusCheckRequested = statusCheckRequested;
    }

    /** Zero amount. */
    public boolean e() {
        return zeroAmount;
    }

    /** A zero amount on a combination that allows it. */
    public void markZeroAmountAllowed(boolean zeroAmount) {
        this.zeroAmount = zeroAmount;
    }

    /** A zero amount on a combination that does not allow it: the combination is not allowed. */
    public void markZeroAmountNotAllowed(boolean notAllowed) {
        b(notAllowed);
    }

    /** The combination's own copy of the terminal transaction qualifiers, if it has any. */
    @Nullable
    public TerminalTransactionQualifiers j() {
        return terminalTransactionQualifiers;
    }

    public void a(@Nullable TerminalTransactionQualifiers terminalTransactionQualifiers) {
        this.terminalTransactionQualifiers = terminalTransactionQualifiers;
    }
}
