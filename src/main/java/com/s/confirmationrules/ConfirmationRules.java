package com.s.confirmationrules;

/**
 * The cardholder confirmations that a transaction may end with, as the confirmation steps read them
 * in turn: the confirmation code (supported, and not already tried and failed), the signature
 * (supported and allowed), and the confirmation code as the last fallback (allowed, no CVM required,
 * fallback not disabled).
 */
public final class ConfirmationRules {
    public final boolean isCcvSupported;
    public final boolean isCcvPerformedAndFailed;
    public final boolean isSignatureSupported;
    public final boolean isSignatureAllowed;
    public final boolean isCcvAllowed;
    public final boolean isNoCvmRequired;
    public final boolean isFallbackDisabled;

    public ConfirmationRules(boolean isCcvSupported, boolean isCcvPerformedAndFailed,
                             boolean isSignatureSupported, boolean isSignatureAllowed,
                             boolean isCcvAllowed, boolean isNoCvmRequired, boolean isFallbackDisabled) {
        this.isCcvSupported = isCcvSupported;
        this.isCcvPerformedAndFailed = isCcvPerformedAndFailed;
        this.isSignatureSupported = isSignatureSupported;
        this.isSignatureAllowed = isSignatureAllowed;
        this.isCcvAllowed = isCcvAllowed;
        this.isNoCvmRequired = isNoCvmRequired;
        this.isFallbackDisabled = isFallbackDisabled;
    }
}
