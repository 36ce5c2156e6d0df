/*
 * Holds small view helpers used by the screen binders: showing or hiding an action button together
 * with its click handler, turning a drawable resource into an Icon by rasterizing it, and moving
 * accessibility focus to a view. Each helper is static and keeps no state.
 */
package com.s.km;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import graphics.DrawableBitmaps;

public final class ViewUtilsKt {
    /**
     * The clicked view is ignored; only the supplied callback runs.
     */
    private static final void invokeOnClick(Function0 onClick, View view) {
        onClick.invoke();
    }

    public static final void setOptionalClick(@NotNull com.pridelio.widget.ActionButton actionButton, boolean visible, @NotNull final Function0<Unit> onClick) {
        if (visible) {
            // A visible button gets a fresh listener that calls onClick on every tap.
            actionButton.setVisibility(View.VISIBLE);
            actionButton.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    ViewUtilsKt.invokeOnClick(onClick, view);
                }
            });
        } else {
            // Hiding also removes the listener, so a hidden button keeps no reference to an
            // earlier callback.
            actionButton.setVisibility(View.GONE);
            actionButton.setOnClickListener(null);
        }
    }

    @Nullable
    public static final Icon createIcon(@NotNull Context context, @DrawableRes int image) {
        // A resource that yields no drawable makes the method return null instead of an Icon.
        Drawable drawable = ContextCompat.getDrawable(context, image);
        if (drawable == null) {
            return null;
        }
        // null config with mask 4 keeps the default bitmap config
        return Icon.createWithBitmap(DrawableBitmaps.toBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), null, 4, null));
    }

    @SuppressLint({"AccessibilityFocus"})
    public static final void requestAccessibilityFocus(@NotNull View view) {
        // 64 is AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS
        view.performAccessibilityAction(64, null);
    }
}
