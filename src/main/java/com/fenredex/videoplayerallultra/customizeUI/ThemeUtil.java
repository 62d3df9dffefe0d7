package com.fenredex.videoplayerallultra.customizeUI;

/**
 * A theme the user can choose: its id and its colour resource.
 */
public class ThemeUtil {
    private final int id;
    private final int color;

    public ThemeUtil(int id, int color) {
        this.id = id;
        this.color = color;
    }

    public int getId() {
        return this.id;
    }

    public int getColor() {
        return this.color;
    }
}
