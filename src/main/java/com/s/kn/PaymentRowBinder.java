/*
 * Holds a section header row; bindItem writes the header item's text, resolved through the row's
 * Context, into the title view.
 */
package com.s.kn;

import org.jetbrains.annotations.NotNull;

final class PaymentRowBinder extends BaseViewHolder {

    @NotNull
    private final com.pridelio.views.SectionHeaderBinding binding;

    public PaymentRowBinder(@NotNull com.pridelio.views.SectionHeaderBinding binding) {
        super(binding.getRootLayout());
        this.binding = binding;
    }

    public final void bindItem(@NotNull SectionHeaderItem item) {
        this.binding.headerTitle.setText(item.getHeader().toText(this.binding.getRootLayout().getContext()));
    }
}
