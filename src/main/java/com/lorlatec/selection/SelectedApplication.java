package com.lorlatec.selection;

import com.s.model.TemplateData;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;

import org.jetbrains.annotations.Nullable;

/**
 * The application that the card selected, as its SELECT answer gave it: the file control
 * information template (6F) and the parsed content of its proprietary template (A5).
 */
public final class SelectedApplication {
    @Nullable
    public final Tlv template;
    @Nullable
    public final TemplateData data;

    public SelectedApplication(@Nullable Tlv template, @Nullable TemplateData data) {
        this.template = template;
        this.data = data;
    }
}
