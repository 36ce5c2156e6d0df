package com.pridelio.settings;

import androidx.annotation.Nullable;

import com.ui.theme.ColorTheme;

/**
 * The payment UI's settings, read through SettingsHolder: the colour theme of the themed views
 * (com.s.kk). DEFAULT has none, so the views keep the colours of their layouts.
 */
public final class Settings {
    public static final Settings DEFAULT = new Settings(null);

    @Nullable
    private final ColorTheme theme;

    public Settings(@Nullable ColorTheme theme) {
        this.theme = theme;
    }

    @Nullable
    public ColorTheme getTheme() {
        return theme;
    }
}
