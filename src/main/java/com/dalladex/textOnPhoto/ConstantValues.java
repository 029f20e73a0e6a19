/*
 * Single shared static flag; every screen reads and writes the same value.
 */
package com.dalladex.textOnPhoto;

/**
 * Style chosen with the bold button: 1 bold, 0 normal. settextfont applies it to a new font.
 */
public class ConstantValues {
    public static int boldStyle = 0;
}
