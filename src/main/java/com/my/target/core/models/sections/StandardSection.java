/*
 * Holds standard banners together with layout and playback settings: column count, autoplay,
 * skippable flag, a timeout and a Companion settings object. Banners are appended by addBanner
 * only when they are StandardBanner instances with an id not yet in the section; insertBanner
 * discards its position and delegates.
 */
package com.my.target.core.models.sections;

import com.my.target.core.enums.SectionKind;
import com.my.target.core.models.Companion;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.StandardBanner;

/**
 * Секция с форматом "стандартный"
 **/
public final class StandardSection extends AbstractSection<StandardBanner> {
    /**
     * Defaults: autoplay and skippable on, one column, timeout 60.
     */
    private boolean autoPlay = true;
    private boolean skippable = true;
    private int columns = 1;
    private int timeout = 60;

    /**
     * Built with the section and never replaced; getSettings returns this instance, so callers
     * configure it in place.
     */
    private final Companion settings = new Companion();

    public StandardSection(String placementId, int position) {
        super(SectionKind.STANDARD, placementId, position);
    }

    public final boolean isSkippable() {
        return skippable;
    }

    public final int getColumns() {
        return columns;
    }

    public final void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public final void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    @Override
    public final boolean insertBanner(int position, Banner banner) {
        return addBanner(banner);
    }

    @Override
    public final boolean addBanner(Banner banner) {
        // Short-circuit order rejects null or non-standard banners before the id lookup.
        if (banner instanceof StandardBanner && findBanner(banner.getId()) == null) {
            StandardBanner standardBanner = (StandardBanner) banner;
            banners.add(standardBanner);
            bannerCount++;
            return true;
        }
        return false;
    }

    public final void setColumns(int columns) {
        this.columns = columns;
    }

    public final void setSkippable(boolean skippable) {
        this.skippable = skippable;
    }

    public final int getTimeout() {
        return timeout;
    }

    public final Companion getSettings() {
        return settings;
    }

    public final boolean isAutoPlay() {
        return autoPlay;
    }
}
