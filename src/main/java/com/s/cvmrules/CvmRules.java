package com.s.cvmrules;

/**
 * The cardholder verification methods that a transaction may use, as the verification steps read
 * them: whether verification is supported at all, no CVM, online PIN, signature, and the fallbacks
 * between them.
 */
public final class CvmRules {
    public final boolean isCvmSupported;
    public final boolean isNoCvmAllowed;
    public final boolean isOnlinePinAllowed;
    public final boolean isFallbackEnabled;
    public final boolean isCvmFallbackToSignatureAllowed;
    public final boolean isSignatureRequired;
    public final boolean isSignatureFallback;

    public CvmRules(boolean isCvmSupported, boolean isNoCvmAllowed, boolean isOnlinePinAllowed,
                    boolean isFallbackEnabled, boolean isCvmFallbackToSignatureAllowed,
                    boolean isSignatureRequired, boolean isSignatureFallback) {
        this.isCvmSupported = isCvmSupported;
        this.isNoCvmAllowed = isNoCvmAllowed;
        this.isOnlinePinAllowed = isOnlinePinAllowed;
        this.isFallbackEnabled = isFallbackEnabled;
        this.isCvmFallbackToSignatureAllowed = isCvmFallbackToSignatureAllowed;
        this.isSignatureRequired = isSignatureRequired;
        this.isSignatureFallback = isSignatureFallback;
    }
}
