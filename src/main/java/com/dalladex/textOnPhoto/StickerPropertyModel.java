/*
 * Empty serializable class with no fields or methods.
 */
package com.dalladex.textOnPhoto;

import java.io.Serializable;

public class StickerPropertyModel implements Serializable {
}
