package com.lorlatec.processing;

import com.lorlatec.session.SessionConfig;
import com.s.dn.ByteInfo;

/**
 * What the kernel's processing of one transaction found out about cardholder verification and the
 * card's wishes on failure; ProcessingData.p() keeps one per transaction, which the analysis and
 * CVM data getters read (no step in the tree sets it).
 */
public final class EmvProcessingData implements SessionConfig {
    /**
     * The card's processing options byte: bit 3 decline if the card is expired, bit 4 go online if
     * the card is expired, bit 6 switch to another interface if ODA failed, bit 7 go online if CDA
     * failed.
     */
    public final ByteInfo flags = new ByteInfo();

    /** The card's CVM byte: bit 5 set when a consumer device CVM was performed. */
    public final ByteInfo cvmFlags = new ByteInfo();

    /** The processing options byte's bit 8: the card asks for online PIN, as the card session reads it. */
    @Override
    public boolean hasPrimaryEighthFlag() {
        return flags.get(ByteInfo.Bit.EIGHTH);
    }

    private boolean pidLimitReached;
    private boolean signatureRequired;
    private boolean cvmFallbackToSignatureAllowed;
    private boolean cvmFallbackToNoCvmAllowed;

    /** Whether the transaction count or amount limit of the card's programme (PID) is reached. */
    public boolean isPidLimitReached() { return pidLimitReached; }

    public void setPidLimitReached(boolean pidLimitReached) { this.pidLimitReached = pidLimitReached; }

    public boolean isSignatureRequired() { return signatureRequired; }

    public void setSignatureRequired(boolean signatureRequired) { this.signatureRequired = signatureRequired; }

    public boolean isCvmFallbackToSignatureAllowed() { return cvmFallbackToSignatureAllowed; }

    public void setCvmFallbackToSignatureAllowed(boolean allowed) { this.cvmFallbackToSignatureAllowed = allowed; }

    public boolean isCvmFallbackToNoCvmAllowed() { return cvmFallbackToNoCvmAllowed; }

    public void setCvmFallbackToNoCvmAllowed(boolean allowed) { this.cvmFallbackToNoCvmAllowed = allowed; }
}
