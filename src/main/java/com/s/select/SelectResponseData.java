package com.s.select;

import com.s.model.TemplateData;

import org.jetbrains.annotations.Nullable;

/**
 * The content of a successful SELECT answer: the template parsed from its FCI, or null when the
 * answer carried none.
 */
public final class SelectResponseData {
    @Nullable
    public final TemplateData template;

    public SelectResponseData(@Nullable TemplateData template) {
        this.template = template;
    }
}
