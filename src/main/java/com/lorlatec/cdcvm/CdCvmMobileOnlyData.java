/*
 * Holds seven boolean flags as an immutable value. `equals` and `hashCode` compare and combine
 * every flag, so two instances built from the same flags are interchangeable, and `toString`
 * prints each flag with a label. `CdCvmMobileOnlyDataGetter` builds instances from the current
 * transaction's data.
 */
package com.lorlatec.cdcvm;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CdCvmMobileOnlyData {
    public static int uptimeCalls = 0;
    public static int startUptime = 0;
    public final boolean ccvPerformedAndFailed;
    public final boolean ccvPerformed;
    public final boolean cvmFallbackToSignatureAllowed;
    public final boolean signatureSupported;
    public final boolean cvmFallbackToNoCvmAllowed;
    public final boolean noCvmRequired;
    public final boolean cvmRequired;

    /**
     * Every parameter is a boolean, so swapping two arguments still compiles and goes unnoticed.
     * `CdCvmMobileOnlyDataGetter` passes them in the declared field order.
     */
    public CdCvmMobileOnlyData(boolean ccvPerformedAndFailed, boolean ccvPerformed, boolean cvmFallbackToSignatureAllowed, boolean signatureSupported, boolean cvmFallbackToNoCvmAllowed, boolean noCvmRequired, boolean cvmRequired) {
        this.ccvPerformedAndFailed = ccvPerformedAndFailed;
        this.ccvPerformed = ccvPerformed;
        this.cvmFallbackToSignatureAllowed = cvmFallbackToSignatureAllowed;
        this.signatureSupported = signatureSupported;
        this.cvmFallbackToNoCvmAllowed = cvmFallbackToNoCvmAllowed;
        this.noCvmRequired = noCvmRequired;
        this.cvmRequired = cvmRequired;
    }

    /**
     * Gives an instance with every flag false. Only code inside this class can call it.
     */
    private CdCvmMobileOnlyData() {
        this(false, false, false, false, false, false, false);
    }

    // Re-reads the process start uptime once every 6226149 calls and returns the cached value otherwise.
    public static int cachedStartUptime() {
        if ((uptimeCalls++) % 6226149 == 0) {
            long uptime = android.os.Process.getStartUptimeMillis();
            startUptime = (int) uptime;
        }

        return startUptime;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        // Identity is checked first as a shortcut. Otherwise `null` and objects of other types
        // fail the `instanceof` test and give false, and an instance of this class is equal only
        // when all seven flags match.
        if (this != other) {
            if (other instanceof CdCvmMobileOnlyData) {
                CdCvmMobileOnlyData that = (CdCvmMobileOnlyData) other;
                if (this.ccvPerformedAndFailed == that.ccvPerformedAndFailed && this.ccvPerformed == that.ccvPerformed && this.cvmFallbackToSignatureAllowed == that.cvmFallbackToSignatureAllowed && this.signatureSupported == that.signatureSupported && this.cvmFallbackToNoCvmAllowed == that.cvmFallbackToNoCvmAllowed && this.noCvmRequired == that.noCvmRequired && this.cvmRequired == that.cvmRequired) {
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
        // Folds the flags in declaration order, each counting as 1 or 0, multiplying the running
        // value by 31 at each step. For example, only `cvmRequired` true gives 1, and only
        // `noCvmRequired` true gives 31. The same seven fields feed `equals`, so equal objects
        // always hash alike.
        int result = this.ccvPerformedAndFailed ? 1 : 0;
        result = result * 31 + (this.ccvPerformed ? 1 : 0);
        result = result * 31 + (this.cvmFallbackToSignatureAllowed ? 1 : 0);
        result = result * 31 + (this.signatureSupported ? 1 : 0);
        result = result * 31 + (this.cvmFallbackToNoCvmAllowed ? 1 : 0);
        result = result * 31 + (this.noCvmRequired ? 1 : 0);
        result = result * 31 + (this.cvmRequired ? 1 : 0);
        return result;
    }

    @Override
    @NotNull
    public final String toString() {
        // The labels carry an "is" prefix (`isCcvPerformed=`) that the field names lack, so
        // searches in logs must use these labels.
        return "CdCvmMobileOnlyData(isCcvPerformedAndFailed=" + this.ccvPerformedAndFailed + ", isCcvPerformed=" + this.ccvPerformed + ", isCvmFallbackToSignatureAllowed=" + this.cvmFallbackToSignatureAllowed + ", isSignatureSupported=" + this.signatureSupported + ", isCvmFallbackToNoCvmAllowed=" + this.cvmFallbackToNoCvmAllowed + ", isNoCvmRequired=" + this.noCvmRequired + ", isCvmRequired=" + this.cvmRequired + ")";
    }
}
