/*
 * Holds one parsed AFL entry as five ints, as built by ApplicationFileLocatorCheck. equals,
 * hashCode and toString all cover the same five fields, so equal entries hash alike.
 */
package com.lorlatec.records;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReadRecordParameter {
    /**
     * When built by ApplicationFileLocatorCheck, startRecord, endRecord and odaRecordsCount each
     * come from a single unsigned byte, so each lies between 0 and 255.
     */
    public final int referenceControlParameter;
    public final int startRecord;
    public final int endRecord;
    public final int shortFileIndicator;
    public final int odaRecordsCount;

    public ReadRecordParameter(final int referenceControlParameter, final int startRecord, final int endRecord, final int shortFileIndicator, final int odaRecordsCount) {
        this.referenceControlParameter = referenceControlParameter;
        this.startRecord = startRecord;
        this.endRecord = endRecord;
        this.shortFileIndicator = shortFileIndicator;
        this.odaRecordsCount = odaRecordsCount;
    }

    public boolean equals(@Nullable final Object other) {
        // The same reference is equal at once; null and other types are not equal.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadRecordParameter)) {
            return false;
        }
        final ReadRecordParameter that = (ReadRecordParameter)other;
        return this.referenceControlParameter == that.referenceControlParameter && this.startRecord == that.startRecord && this.endRecord == that.endRecord && this.shortFileIndicator == that.shortFileIndicator && this.odaRecordsCount == that.odaRecordsCount;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the value itself, so the hash is a base-31 fold. Fields 1, 1,
        // 1, 1, 0 give 32, then 993, then 30784, and finally 954304.
        int result = Integer.hashCode(this.referenceControlParameter);
        result = result * 31 + Integer.hashCode(this.startRecord);
        result = result * 31 + Integer.hashCode(this.endRecord);
        result = result * 31 + Integer.hashCode(this.shortFileIndicator);
        result = result * 31 + Integer.hashCode(this.odaRecordsCount);
        return result;
    }

    @NotNull
    @Override
    public String toString() {
        return "ReadRecordParameter(referenceControlParameter=" + this.referenceControlParameter + ", startRecord=" + this.startRecord + ", endRecord=" + this.endRecord + ", shortFileIndicator=" + this.shortFileIndicator + ", odaRecordsCount=" + this.odaRecordsCount + ")";
    }
}
