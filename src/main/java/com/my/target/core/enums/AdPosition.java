/*
 * Four ad positions, each holding a lowercase label that toString returns.
 */
package com.my.target.core.enums;

public enum AdPosition {
    PREROLL("preroll"),
    POSTROLL("postroll"),
    PAUSEROLL("pauseroll"),
    MIDROLL("midroll");

    /**
     * Built after every constant exists, so it holds the labels in declaration order; getNames
     * hands out a clone so callers cannot alter it.
     */
    private static String[] names = new String[] { PREROLL.toString(), POSTROLL.toString(), PAUSEROLL.toString(), MIDROLL.toString() };
    private final String text;

    private AdPosition(String text) {
        this.text = text;
    }

    public static String[] getNames() {
        return names.clone();
    }

    @Override
    public final String toString() {
        return text;
    }
}
