package com.lorlatec.fci;

import com.sdk.data.DataFormat;

import org.jetbrains.annotations.Nullable;

/**
 * A file control information template (tag 6F) as the candidate list reads it: its proprietary
 * template (A5), or null when the card sent none.
 */
public class FciTemplate {
    @Nullable
    public final DataFormat proprietaryTemplate;

    public FciTemplate(@Nullable DataFormat proprietaryTemplate) {
        this.proprietaryTemplate = proprietaryTemplate;
    }
}
