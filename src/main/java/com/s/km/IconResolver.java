/*
 * Declares a lookup from an icon name to a drawable resource ID.
 */
package com.s.km;

import androidx.annotation.DrawableRes;

import org.jetbrains.annotations.NotNull;

public interface IconResolver {
    @DrawableRes
    int resolveIconRes(@NotNull String name);
}
