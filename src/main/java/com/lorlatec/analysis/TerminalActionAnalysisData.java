/*
 * Holds an immutable snapshot of fourteen boolean conditions for terminal action analysis, filled
 * by position from AnalysisDataProvider. equals and hashCode both cover every field, so two
 * snapshots with the same flags behave as the same key in a map or set. toString lists each flag
 * for logging.
 */
package com.lorlatec.analysis;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TerminalActionAnalysisData {
    /**
     * Fields are public and final and are each set once in the constructor, so a snapshot never
     * changes after it is built.
     */
    public final boolean isAac;
    public final boolean pidLimitReached;
    public final boolean offlineDataAuthenticationWasNotPerformed;
    public final boolean cdaFailed;
    public final boolean isTc;
    public final boolean switchOtherInterfaceIfOdaFailed;
    public final boolean processOnlineIfCdaFailed;
    /**
     * AnalysisDataProvider fills this field from bit FIFTH of the second terminal flag byte.
     * iccDataMissing comes from bit SIXTH of the first byte, and expiredApplication from bit
     * SEVENTH of the second byte.
     */
    public final boolean requestedServiceNotAllowedForCardProduct;
    public final boolean cardAppearsOnTerminalExceptionFile;
    public final boolean iccDataMissing;
    public final boolean expiredApplication;
    public final boolean declineIfCardExpired;
    public final boolean processOnlineIfCardExpired;
    public final boolean applicationNotEffectiveYet;

    /**
     * All fourteen parameters share one type, so the compiler cannot catch swapped arguments.
     * Callers must pass them in the same order as the field declarations.
     */
    public TerminalActionAnalysisData(
            final boolean isAAC,
            final boolean pidLimitReached,
            final boolean offlineDataAuthenticationWasNotPerformed,
            final boolean cdaFailed,
            final boolean isTC,
            final boolean switchOtherInterfaceIfOdaFailed,
            final boolean processOnlineIfCdaFailed,
            final boolean requestedServiceNotAllowedForCardProduct,
            final boolean cardAppearsOnTerminalExceptionFile,
            final boolean iccDataMissing,
            final boolean expiredApplication,
            final boolean declineIfCardExpired,
            final boolean processOnlineIfCardExpired,
            final boolean applicationNotEffectiveYet
    ) {
        this.isAac = isAAC;
        this.pidLimitReached = pidLimitReached;
        this.offlineDataAuthenticationWasNotPerformed = offlineDataAuthenticationWasNotPerformed;
        this.cdaFailed = cdaFailed;
        this.isTc = isTC;
        this.switchOtherInterfaceIfOdaFailed = switchOtherInterfaceIfOdaFailed;
        this.processOnlineIfCdaFailed = processOnlineIfCdaFailed;
        this.requestedServiceNotAllowedForCardProduct = requestedServiceNotAllowedForCardProduct;
        this.cardAppearsOnTerminalExceptionFile = cardAppearsOnTerminalExceptionFile;
        this.iccDataMissing = iccDataMissing;
        this.expiredApplication = expiredApplication;
        this.declineIfCardExpired = declineIfCardExpired;
        this.processOnlineIfCardExpired = processOnlineIfCardExpired;
        this.applicationNotEffectiveYet = applicationNotEffectiveYet;
    }

    /**
     * Returns true at once for the same reference. Returns false for null or any other type, since
     * instanceof is false for null. Otherwise returns true only when all fourteen flags match.
     */
    public boolean equals(@Nullable final Object other) {
        if (this != other) {
            if (!(other instanceof TerminalActionAnalysisData)) {
                return false;
            }
            final TerminalActionAnalysisData that = (TerminalActionAnalysisData)other;
            if (!(this.isAac == that.isAac && this.pidLimitReached == that.pidLimitReached && this.offlineDataAuthenticationWasNotPerformed == that.offlineDataAuthenticationWasNotPerformed && this.cdaFailed == that.cdaFailed && this.isTc == that.isTc && this.switchOtherInterfaceIfOdaFailed == that.switchOtherInterfaceIfOdaFailed && this.processOnlineIfCdaFailed == that.processOnlineIfCdaFailed && this.requestedServiceNotAllowedForCardProduct == that.requestedServiceNotAllowedForCardProduct && this.cardAppearsOnTerminalExceptionFile == that.cardAppearsOnTerminalExceptionFile && this.iccDataMissing == that.iccDataMissing && this.expiredApplication == that.expiredApplication && this.declineIfCardExpired == that.declineIfCardExpired && this.processOnlineIfCardExpired == that.processOnlineIfCardExpired && this.applicationNotEffectiveYet == that.applicationNotEffectiveYet)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the flags in declaration order as a base-31 polynomial, with each flag counted as
        // 0 or 1. With only applicationNotEffectiveYet set the hash is 1; with only
        // processOnlineIfCardExpired set it is 31. The higher powers overflow int and wrap, which
        // still gives a consistent hash.
        int result = this.isAac ? 1 : 0;
        // result and partial simply take turns holding the running value; each step is still the
        // previous value times 31 plus the next flag.
        int partial = result * 31 + (this.pidLimitReached ? 1 : 0);
        result = partial * 31 + (this.offlineDataAuthenticationWasNotPerformed ? 1 : 0);
        partial = result * 31 + (this.cdaFailed ? 1 : 0);
        result = partial * 31 + (this.isTc ? 1 : 0);
        partial = result * 31 + (this.switchOtherInterfaceIfOdaFailed ? 1 : 0);
        result = partial * 31 + (this.processOnlineIfCdaFailed ? 1 : 0);
        partial = result * 31 + (this.requestedServiceNotAllowedForCardProduct ? 1 : 0);
        result = partial * 31 + (this.cardAppearsOnTerminalExceptionFile ? 1 : 0);
        partial = result * 31 + (this.iccDataMissing ? 1 : 0);
        result = partial * 31 + (this.expiredApplication ? 1 : 0);
        partial = result * 31 + (this.declineIfCardExpired ? 1 : 0);
        result = partial * 31 + (this.processOnlineIfCardExpired ? 1 : 0);
        return result * 31 + (this.applicationNotEffectiveYet ? 1 : 0);
    }

    @NotNull
    @Override
    public String toString() {
        // The label prints isAAC although the field is named isAac, so searches over log output
        // should use the upper-case form.
        return "TerminalActionAnalysisData(isAAC=" + this.isAac + ", pidLimitReached=" + this.pidLimitReached + ", offlineDataAuthenticationWasNotPerformed=" + this.offlineDataAuthenticationWasNotPerformed + ", cdaFailed=" + this.cdaFailed + ", isTc=" + this.isTc + ", switchOtherInterfaceIfOdaFailed=" + this.switchOtherInterfaceIfOdaFailed + ", processOnlineIfCdaFailed=" + this.processOnlineIfCdaFailed + ", requestedServiceNotAllowedForCardProduct=" + this.requestedServiceNotAllowedForCardProduct + ", cardAppearsOnTerminalExceptionFile=" + this.cardAppearsOnTerminalExceptionFile + ", iccDataMissing=" + this.iccDataMissing + ", expiredApplication=" + this.expiredApplication + ", declineIfCardExpired=" + this.declineIfCardExpired + ", processOnlineIfCardExpired=" + this.processOnlineIfCardExpired + ", applicationNotEffectiveYet=" + this.applicationNotEffectiveYet + ")";
    }
}
