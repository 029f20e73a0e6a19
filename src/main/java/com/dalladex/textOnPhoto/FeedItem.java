/*
 * Holds one text string, which toString returns as is, even null.
 */
package com.dalladex.textOnPhoto;

public class FeedItem {
    private String text;

    public FeedItem() {
    }

    @Override
    public String toString() {
        return text;
    }
}
