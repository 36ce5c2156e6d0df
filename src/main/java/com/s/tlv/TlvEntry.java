/*
 * A clearable entry holding an optional Tlv and a count, updated from TlvData or ReportData. Its
 * state is readable as ReportData, and it can be checked for validity and for a TlvFilter match.
 */
package com.s.tlv;

import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.s.report.ReportData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface     TlvEntry extends com.s.bytes.Clearable {
    @Nullable
    Tlv getTlv();

    int getCount();

    void update(@NotNull TlvData data);

    void update(@NotNull ReportData reportData);

    @NotNull
    ReportData getState();

    boolean isValid();

    boolean matches(@NotNull TlvFilter data);
}
