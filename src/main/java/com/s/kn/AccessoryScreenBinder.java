/*
 * Fills the accessory screen from a payment accessory name, an item resource and raw image bytes.
 * The header button becomes the action button, text and colour come from the resource through the
 * root's Context, and two guarded blocks load the terminal icon and the accessory image.
 * Accessibility focus moves to the terminal name last, once all content is in place.
 */
package com.s.kn;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.stripe.cots.R;
import com.s.km.ViewUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class AccessoryScreenBinder {
    public static final void bind(@NotNull com.pridelio.views.AccessoryScreenBinding viewBinding, @NotNull AccessoryText.Name paymentAccessory, @NotNull ItemResources terminalPaymentAccessory, @NotNull byte[] image, boolean isBackNavigation, @NotNull Function0<Unit> onAction) {
        com.pridelio.widget.IconActionButton primaryButton = viewBinding.header.actionButton;
        // When isBackNavigation is false the button switches to the back icon and its description;
        // when true it keeps whatever icon and description it already had.
        if (!isBackNavigation) {
            primaryButton.setIcon(R.drawable.ic_button_back);
            primaryButton.setContentDescription(primaryButton.getContext().getString(R.string.message_restart_transaction));
        }
        // The button is always shown here, and onAction runs on each tap.
        ViewUtilsKt.setOptionalClick(primaryButton, true, onAction);
        viewBinding.accessoryName.setText(paymentAccessory.toText(viewBinding.getRootLayout().getContext()));
        viewBinding.instruction.setText(AccessoryText.Instruction.INSTANCE.toText(viewBinding.getRootLayout().getContext()));
        // The same colour list tints the icon background and, through ColorDescriptions, supplies
        // its content description, so the spoken colour matches the drawn one.
        ColorStateList iconColor = terminalPaymentAccessory.getColorStateList(viewBinding.getRootLayout().getContext());
        viewBinding.iconBackground.setBackgroundTintList(iconColor);
        viewBinding.iconBackground.setContentDescription(ColorDescriptions.describe(iconColor));
        viewBinding.terminalName.setText(terminalPaymentAccessory.getLabelText(viewBinding.getRootLayout().getContext()));
        try {
            // The icon view is made visible before the icon is fetched, so a failure in getIcon
            // leaves it visible but without a new image.
            viewBinding.terminalIcon.setVisibility(View.VISIBLE);
            viewBinding.terminalIcon.setImageIcon(terminalPaymentAccessory.getIcon(viewBinding.getRootLayout().getContext()));
        } catch (Throwable ignored) {
            // a failing terminal icon does not stop the screen from binding
        }
        try {
            // decodeByteArray returns null for bytes it cannot decode, which clears the image
            // instead of throwing; the catch covers other failures in this block.
            Bitmap bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
            viewBinding.accessoryImage.setClipToOutline(true);
            viewBinding.accessoryImage.setImageBitmap(bitmap);
        } catch (Throwable ignored) {
            // a failing accessory image does not stop the screen from binding
        }
        // Focus is requested after every view is filled, so assistive services start on the
        // terminal name.
        ViewUtilsKt.requestAccessibilityFocus(viewBinding.terminalName);
    }
}
