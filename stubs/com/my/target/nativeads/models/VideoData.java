// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.nativeads.models;

/** One encoding of a video: its URL and frame size. */
public class VideoData extends ImageData {
    public VideoData(String url, int width, int height) {
        super(url, width, height);
    }
}
