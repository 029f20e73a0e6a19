// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.utils;

import com.my.target.nativeads.models.VideoData;

import java.util.List;

public final class ImageUtils {
    private ImageUtils() {
    }

    /** The video whose height is nearest to quality; null for none. */
    public static VideoData pickVideoData(List<VideoData> videoDatas, int quality) {
        VideoData best = null;
        for (VideoData data : videoDatas) {
            if (best == null || Math.abs(data.getHeight() - quality) < Math.abs(best.getHeight() - quality)) {
                best = data;
            }
        }
        return best;
    }
}
