/*
 * Describes one video banner: playback options, close and skip rules, a preview image and a list
 * of VideoData entries, all set by a parser and read by the player. Its one piece of logic is
 * addStatistic, which turns a percentage-based playhead statistic into an absolute position on the
 * same scale as duration before handing it to the base class. Because that conversion reads
 * duration at call time, setDuration has to run before such statistics are added.
 */
package com.my.target.core.models.banners;

import com.my.target.core.models.Point;
import com.my.target.core.models.Statistic;
import com.my.target.nativeads.models.ImageData;
import com.my.target.nativeads.models.VideoData;

import java.util.ArrayList;
import java.util.List;

public class VideoBanner extends AbstractBanner {
    private float duration;
    private boolean allowClose;
    private float allowCloseDelay;
    /**
     * Starts as an empty list, so getVideoDatas returns a non-null list until setVideoDatas
     * replaces it; the getter hands out this same list, so edits by callers change the banner.
     */
    private List<VideoData> videoDatas = new ArrayList<>();
    private String videoUrl;
    /**
     * autoPlay and hasCtaButton default to true; every other flag starts false.
     */
    private boolean autoPlay = true;
    private boolean hasCtaButton = true;
    private ImageData preview;
    private boolean muted;
    private boolean skippable;
    private boolean replayable;
    private String ctaUrl;

    public VideoBanner(String id, String kind) {
        super(id, kind);
    }

    // Геттеры
    public final boolean isReplayable() { return replayable; }

    public final boolean isMuted() { return muted; }

    public final float getDuration() { return duration; }

    public final boolean isAllowClose() { return allowClose; }

    public final float getAllowCloseDelay() { return allowCloseDelay; }

    public final boolean isAutoPlay() { return autoPlay; }

    public final ImageData getPreview() { return preview; }

    public final String getCtaUrl() { return ctaUrl; }

    public final String getVideoUrl() { return videoUrl; }

    public final List<VideoData> getVideoDatas() { return videoDatas; }

    public final boolean isSkippable() { return skippable; }

    // Сеттеры
    public final void setPreview(ImageData preview) { this.preview = preview; }

    public final void setVideoDatas(List<VideoData> datas) { this.videoDatas = datas; }

    public final void setDuration(float duration) { this.duration = duration; }

    public final void setAllowCloseDelay(float delay) { this.allowCloseDelay = delay; }

    public final void setReplayable(boolean replayable) { this.replayable = replayable; }

    public final void setMuted(boolean muted) { this.muted = muted; }

    public final void setAllowClose(boolean allowClose) { this.allowClose = allowClose; }

    public final void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    public final void setHasCtaButton(boolean hasCtaButton) { this.hasCtaButton = hasCtaButton; }

    public final void setSkippable(boolean skippable) { this.skippable = skippable; }

    /**
     * Overwrites the id field that the constructor set through the base class.
     */
    public final void setId(String id) { this.id = id; }

    public final void setCtaUrl(String ctaUrl) { this.ctaUrl = ctaUrl; }

    public final void setVideoUrl(String videoUrl) { this.videoUrl = videoUrl; }

    // Значение playheadReachedValue задаётся в процентах и пересчитывается от длительности
    @Override
    public synchronized final boolean addStatistic(Statistic statistic) {
        // Only statistics of type playheadReachedValue are rewritten; every other type goes to the
        // base class unchanged. The cast assumes a statistic of this type is a Point. The method
        // locks the banner, so conversion and insertion happen as one step for other synchronized
        // callers.
        if (statistic.getType().equals("playheadReachedValue")) {
            Point point = (Point) statistic;
            // A value of zero is left as is, which matches what the formula would give anyway.
            // Example: value 25 with duration 40 becomes 25 * 40 / 100 = 10; if duration is still
            // 0, every value becomes 0.
            if (point.getValue() != 0) {
                float newValue = (point.getValue() * duration) / 100f;
                point.setValue(newValue);
            }
            // The same Point object, now modified, is passed on, so the caller's instance also
            // carries the converted value; passing it again would convert it a second time, 10
            // becoming 4 in the example above.
            return super.addStatistic(point);
        }
        return super.addStatistic(statistic);
    }

    @Override
    public String toString() {
        return "VideoBanner{" +
                "id=" + id +
                ", duration=" + duration +
                ", allowClose=" + allowClose +
                ", allowCloseDelay=" + allowCloseDelay +
                ", videoDatas=" + videoDatas +
                ", autoPlay=" + autoPlay +
                ", hasCtaButton=" + hasCtaButton +
                ", preview=" + preview +
                '}';
    }
}
