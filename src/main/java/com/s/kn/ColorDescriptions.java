package com.s.kn;

import android.content.res.ColorStateList;

import org.jetbrains.annotations.NotNull;

/** Describes a colour to accessibility services, as its hex code (ColorUtils). */
public final class ColorDescriptions {
    private ColorDescriptions() {
    }

    @NotNull
    public static String describe(@NotNull ColorStateList colors) {
        return ColorUtils.INSTANCE.toHexString(colors);
    }
}
