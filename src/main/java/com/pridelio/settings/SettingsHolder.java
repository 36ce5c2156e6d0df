/*
 * Hands out one shared Settings, storing Settings.DEFAULT the first time it is asked for while
 * nothing has been set.
 */
package com.pridelio.settings;

public class SettingsHolder {
    public static Settings instance;

    public static Settings getInstance() {
        if (instance == null) {
            instance = Settings.DEFAULT;
        }
        return instance;
    }
}
