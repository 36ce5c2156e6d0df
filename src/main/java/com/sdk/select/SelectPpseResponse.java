package com.sdk.select;

import com.sdk.emv.FciTemplate;
import com.sdk.emv.ProprietaryTemplateDataPpse;

import org.jetbrains.annotations.Nullable;

/** The card's answer to SELECT PPSE: its file control information, or null when it sent none. */
public final class SelectPpseResponse {
    @Nullable
    public final FciTemplate<ProprietaryTemplateDataPpse> fciTemplate;

    public SelectPpseResponse(@Nullable FciTemplate<ProprietaryTemplateDataPpse> information) {
        this.fciTemplate = information;
    }
}
