/*
 * Reads and writes the user's settings in the private preferences file "settings"; compact
 * defaults to false and the theme id to 0 when nothing is stored.
 */
package com.fenredex.videoplayerallultra.kxUtil;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings, kept in SharedPreferences.
 */
public class SettingsStore {
    private final SharedPreferences preferences;

    public SettingsStore(Context context) {
        this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static SettingsStore getInstance(Context context) {
        // Each call makes a new object, but all of them read the same preferences file, so a value
        // set through one is seen by the others.
        return new SettingsStore(context);
    }

    public boolean isCompact() {
        return this.preferences.getBoolean("compact", false);
    }

    public int getThemeId() {
        return this.preferences.getInt("theme_id", 0);
    }

    public void setThemeId(int themeId) {
        // apply updates memory at once and writes to disk in the background, so a getThemeId call
        // right after this returns the new value.
        this.preferences.edit().putInt("theme_id", themeId).apply();
    }
}
