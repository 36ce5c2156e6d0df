/*
 * Immutable value holding three support flags for optional features, filled either all false or
 * from a selected Candidate. equals compares the flags one by one, and hashCode folds them with
 * the multiplier 31, so equal instances hash the same.
 */
package com.s.featuredata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import emv.candidates.Candidate;

public final class OptionalFeatureData {
    public final boolean dataStorageSupported;
    public final boolean extendedLoggingSupported;
    public final boolean tearingRecoverySupported;

    /**
     * Private, so instances come only from the two public constructors.
     */
    private OptionalFeatureData(boolean dataStorageSupported, boolean extendedLoggingSupported, boolean tearingRecoverySupported) {
        this.dataStorageSupported = dataStorageSupported;
        this.extendedLoggingSupported = extendedLoggingSupported;
        this.tearingRecoverySupported = tearingRecoverySupported;
    }

    /** Creates default {@link OptionalFeatureData} where all optional features are not supported */
    public OptionalFeatureData() {
        this(false, false, false);
    }

    /** Creates {@link OptionalFeatureData} instance filling properties with values taken from the given {@code candidate} */
    public OptionalFeatureData(@NotNull Candidate candidate) {
        // Reads each flag from the candidate once; a null candidate throws NullPointerException
        // here, which is why the getter checks for null first.
        this(candidate.isDataStorageSupported(), candidate.isExtendedLoggingSupported(), candidate.isTearingRecoverySupported());
    }

    @Override public boolean equals(@Nullable Object o) {
        if (this == o) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if (!(o instanceof OptionalFeatureData)) {
            return false;
        }
        OptionalFeatureData data = (OptionalFeatureData) o;
        if (dataStorageSupported != data.dataStorageSupported) {
            return false;
        }
        if (extendedLoggingSupported != data.extendedLoggingSupported) {
            return false;
        }
        return tearingRecoverySupported == data.tearingRecoverySupported;
    }

    @Override public int hashCode() {
        // Each flag counts as 1 or 0: flags (true, false, true) give 1, then 31 * 1 + 0 = 31, then
        // 31 * 31 + 1 = 962.
        int result = dataStorageSupported ? 1 : 0;
        result = 31 * result + (extendedLoggingSupported ? 1 : 0);
        result = 31 * result + (tearingRecoverySupported ? 1 : 0);
        return result;
    }

    @NotNull
    @Override public String toString() {
        return "OptionalFeatureData(dataStorageSupported=" + this.dataStorageSupported + ", extendedLoggingSupported=" + this.extendedLoggingSupported + ", tearingRecoverySupported=" + this.tearingRecoverySupported + ')';
    }
}
