/*
 * Holds one shared static counter that outlives any single screen, so tests reset it by hand.
 */
package com.dalladex.textOnPhoto;

/**
 * Counts the texts on the editor's canvas: ImageEffect adds one for each new text, a text's
 * delete handle takes one off, and onDestroy resets it.
 */
public class Booleanclass {
    public static int textCount = 0;
}
