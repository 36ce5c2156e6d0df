/*
 * Holds seven boolean flags as an immutable value. `equals` and `hashCode` compare and combine
 * every flag, and `toString` prints each flag with a label. `SignatureAndNoCvmDataGetter` fills an
 * instance from one transaction's data.
 */
package com.lorlatec.signature;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SignatureAndNoCvmData {
    public final boolean signatureRequired;
    public final boolean signatureSupported;
    public final boolean cvmFallbackToSignatureAllowed;
    public final boolean cdCvmSupported;
    public final boolean cvmFallbackToNoCvmAllowed;
    public final boolean noCvmRequired;
    public final boolean cdCvmPerformed;

    /**
     * Every parameter is a boolean in field order, so a swapped argument still compiles. The
     * getter passes them in this order.
     */
    public SignatureAndNoCvmData(boolean signatureRequired, boolean signatureSupported, boolean cvmFallbackToSignatureAllowed, boolean cdCvmSupported, boolean cvmFallbackToNoCvmAllowed, boolean noCvmRequired, boolean cdCvmPerformed) {
        this.signatureRequired = signatureRequired;
        this.signatureSupported = signatureSupported;
        this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
        this.cdCvmSupported = cdCvmSupported;
        this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
        this.noCvmRequired = noCvmRequired;
        this.cdCvmPerformed = cdCvmPerformed;
    }

    /**
     * Gives an instance with every flag false. Only code inside this class can call it.
     */
    private SignatureAndNoCvmData() {
        this(false, false, false, false, false, false, false);
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // `null` and objects of other types fail the `instanceof` test and give false. An instance
        // of this class is equal only when every flag matches.
        if (this != other) {
            if (other instanceof SignatureAndNoCvmData) {
                SignatureAndNoCvmData that = (SignatureAndNoCvmData) other;
                if (this.signatureRequired == that.signatureRequired && this.signatureSupported == that.signatureSupported && this.cvmFallbackToSignatureAllowed == that.cvmFallbackToSignatureAllowed && this.cdCvmSupported == that.cdCvmSupported && this.cvmFallbackToNoCvmAllowed == that.cvmFallbackToNoCvmAllowed && this.noCvmRequired == that.noCvmRequired && this.cdCvmPerformed == that.cdCvmPerformed) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Each flag adds 1 or 0 and the running value is multiplied by 31, in declaration order.
        // Only `signatureRequired` true gives 31^6 = 887503681. With every flag true the sum
        // 1+31+…+31^6 is 917087137, which stays within `int` range.
        int result = this.signatureRequired ? 1 : 0;
        result = result * 31 + (this.signatureSupported ? 1 : 0);
        result = result * 31 + (this.cvmFallbackToSignatureAllowed ? 1 : 0);
        result = result * 31 + (this.cdCvmSupported ? 1 : 0);
        result = result * 31 + (this.cvmFallbackToNoCvmAllowed ? 1 : 0);
        result = result * 31 + (this.noCvmRequired ? 1 : 0);
        result = result * 31 + (this.cdCvmPerformed ? 1 : 0);
        return result;
    }

    @Override
    @NotNull
    public final String toString() {
        // The labels carry an "is" prefix that the field names lack, so searches in logs must use
        // these labels.
        return "SignatureAndNoCvmData(isSignatureRequired=" + this.signatureRequired + ", isSignatureSupported=" + this.signatureSupported + ", isCvmFallbackToSignatureAllowed=" + this.cvmFallbackToSignatureAllowed + ", isCdCvmSupported=" + this.cdCvmSupported + ", isCvmFallbackToNoCvmAllowed=" + this.cvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + this.noCvmRequired + ", isCdCvmPerformed=" + this.cdCvmPerformed + ")";
    }
}
