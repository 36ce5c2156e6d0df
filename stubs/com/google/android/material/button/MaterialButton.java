/*
 * Stands in for material's MaterialButton (com.google.android.material:material), whose resources
 * need attributes that Debian's aapt and framework-res lack. A plain Button that draws its text,
 * takes clicks, and draws a rounded shape with an optional stroke and a start icon; only the
 * members the app calls.
 */
package com.google.android.material.button;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

public class MaterialButton extends Button {
    private final GradientDrawable shape = new GradientDrawable();
    @Nullable private ColorStateList iconTint;
    @Nullable private ColorStateList rippleColor;
    @Nullable private ColorStateList strokeColor;
    @Nullable private Drawable icon;
    private int iconSize;
    private int cornerRadius;

    public MaterialButton(Context context) {
        this(context, null);
    }

    public MaterialButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        shape.setColor(Color.TRANSPARENT);
        setBackground(shape);
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
        invalidate();
    }

    public int getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
        shape.setCornerRadius(cornerRadius);
        invalidate();
    }

    @Nullable
    public ColorStateList getStrokeColor() {
        return strokeColor;
    }

    /** A stroke one density unit wide, in the colour of the button's current state. */
    public void setStrokeColor(@Nullable ColorStateList strokeColor) {
        this.strokeColor = strokeColor;
        int width = strokeColor == null ? 0 : Math.max(1, (int) getResources().getDisplayMetrics().density);
        shape.setStroke(width, strokeColor == null ? ColorStateList.valueOf(Color.TRANSPARENT) : strokeColor);
        invalidate();
    }

    @Nullable
    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    public void setRippleColor(@Nullable ColorStateList rippleColor) {
        this.rippleColor = rippleColor;
    }

    @Nullable
    public ColorStateList getIconTint() {
        return iconTint;
    }

    public void setIconTint(@Nullable ColorStateList iconTint) {
        this.iconTint = iconTint;
        updateIcon();
    }

    public int getIconSize() {
        return iconSize;
    }

    /** 0 draws the icon at its own size. */
    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        updateIcon();
    }

    /** 0 removes the icon. */
    public void setIconResource(@DrawableRes int iconResourceId) {
        icon = iconResourceId == 0 ? null : getContext().getDrawable(iconResourceId).mutate();
        updateIcon();
    }

    private void updateIcon() {
        if (icon != null) {
            int width = iconSize > 0 ? iconSize : icon.getIntrinsicWidth();
            int height = iconSize > 0 ? iconSize : icon.getIntrinsicHeight();
            icon.setBounds(0, 0, Math.max(width, 0), Math.max(height, 0));
            icon.setTintList(iconTint);
        }
        setCompoundDrawablesRelative(icon, null, null, null);
    }
}
