/*
 * Shows one payment method row: bindItem reads tint, icon, name and optional source from the item
 * through the row's Context and writes them into the views of the row binding. Taps on the inner
 * click area are passed on to the row's root view.
 */
package com.s.kn;

import android.content.res.ColorStateList;
import android.view.View;

import org.jetbrains.annotations.NotNull;

final class PaymentMethodViewHolder extends BaseViewHolder {

    @NotNull
    private final com.pridelio.views.PaymentMethodItemBinding binding;

    public PaymentMethodViewHolder(@NotNull com.pridelio.views.PaymentMethodItemBinding binding) {
        // The root layout becomes the item view of the holder, and it is the view that receives
        // forwarded clicks.
        super(binding.getRootLayout());
        this.binding = binding;
    }

    private static final void onItemClick(PaymentMethodViewHolder holder, View view) {
        // Calling performClick on the root runs whatever click handling is set on the root, so the
        // inner area and the row respond alike; the clicked view itself is not used.
        holder.binding.getRootLayout().performClick();
    }

    public final void bindItem(@NotNull PaymentMethodItem item) {
        ColorStateList backgroundTint = item.getBackgroundTint(this.binding.getRootLayout().getContext());
        // A null tint leaves the container's tint and description unchanged, including any set
        // earlier when this holder showed another item.
        if (backgroundTint != null) {
            this.binding.imageContainer.setBackgroundTintList(backgroundTint);
            this.binding.imageContainer.setContentDescription(ColorDescriptions.describe(backgroundTint));
        }
        // The icon is set on every bind, replacing any image left from an earlier item.
        this.binding.icon.setImageIcon(item.getIcon(this.binding.getRootLayout().getContext()));
        this.binding.name.setText(item.getName().toText(this.binding.getRootLayout().getContext()));
        com.s.km.TextResource source = item.getSource();
        // Source is made visible here when present. A row without a source hides it and clears
        // its text.
        if (source != null) {
            this.binding.source.setVisibility(View.VISIBLE);
            this.binding.source.setText(source.toText(this.binding.getRootLayout().getContext()));
        } else {
            this.binding.source.setVisibility(View.GONE);
            this.binding.source.setText(null);
        }
        // clicks on the inner area are forwarded to the row itself
        this.binding.clickArea.setOnClickListener(new View.OnClickListener() {
            // A new listener is attached on each bind, replacing the one from the previous bind.
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                PaymentMethodViewHolder.onItemClick(PaymentMethodViewHolder.this, view);
            }
        });
    }
}
