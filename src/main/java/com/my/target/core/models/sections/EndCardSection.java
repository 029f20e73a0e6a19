/*
 * Models the end-card section, holding end-card and promo banners plus the settings for the screen
 * shown after playback: background, logo, close and replay controls with their labels, auto-close
 * delay and skip threshold. Banners enter only through addBanner, which filters by class and by
 * id; insertBanner delegates to it. The remaining members are plain fields whose defaults make the
 * close control and the end card visible and replay enabled until a parser sets them otherwise.
 */
package com.my.target.core.models.sections;

import com.my.target.core.enums.SectionKind;
import com.my.target.core.models.Tracker;
import com.my.target.core.models.banners.AbstractBanner;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.EndCardBanner;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.nativeads.models.ImageData;

public final class EndCardSection extends AbstractSection<AbstractBanner> {
    private ImageData background;
    private float autoCloseDelay;
    /**
     * Defaults: replay enabled, labels "Replay" and "Close", close control and end card visible;
     * both show-button flags start false.
     */
    private boolean replayEnabled = true;
    private String replayLabel = "Replay";
    private String closeLabel = "Close";
    private ImageData closeIcon;
    private ImageData logo;
    private boolean showReplayButton;
    private boolean showCloseButton;
    private boolean closeVisible = true;
    private boolean endCardVisible = true;
    /**
     * skipAfter and autoCloseDelay stay 0 until their setters are called.
     */
    private int skipAfter;
    /**
     * Created with the section and never replaced, so getTracker always returns the same non-null
     * object and callers fill it in place.
     */
    private final Tracker tracker = new Tracker();

    public EndCardSection(String placementId, int position) {
        super(SectionKind.END_CARD, placementId, position);
    }

    // Геттеры и сеттеры

    public final ImageData getLogo() {
        return logo;
    }

    public final String getReplayLabel() {
        return replayLabel;
    }

    public final ImageData getCloseIcon() {
        return closeIcon;
    }

    public final int getSkipAfter() {
        return skipAfter;
    }

    public final Tracker getTracker() {
        return tracker;
    }

    public final boolean isCloseVisible() {
        return closeVisible;
    }

    public final boolean isEndCardVisible() {
        return endCardVisible;
    }

    public final boolean isShowReplayButton() {
        return showReplayButton;
    }

    public final boolean isShowCloseButton() {
        return showCloseButton;
    }

    public final boolean isReplayEnabled() {
        return replayEnabled;
    }

    public final void setBackground(ImageData background) {
        this.background = background;
    }

    public final void setCloseVisible(boolean closeVisible) {
        this.closeVisible = closeVisible;
    }

    /**
     * The position argument is ignored; the banner is appended exactly as in addBanner.
     */
    @Override
    public final boolean insertBanner(int position, Banner banner) {
        return addBanner(banner);
    }

    @Override
    public final boolean addBanner(Banner banner) {
        AbstractBanner endCardBanner;

        // Each accepted class runs its own duplicate check by id before the cast; a null banner
        // fails both instanceof tests and is rejected like any other unsupported class.
        if (banner instanceof EndCardBanner) {
            if (findBanner(banner.getId()) != null) {
                return false; // баннер уже есть
            }
            endCardBanner = (EndCardBanner) banner;
        } else if (banner instanceof PromoBanner) {
            if (findBanner(banner.getId()) != null) {
                return false; // баннер уже есть
            }
            endCardBanner = (PromoBanner) banner;
        } else {
            return false; // неподдерживаемый тип
        }

        // Append and counter increment go together so getBannerCount matches the number of stored
        // banners.
        banners.add(endCardBanner);
        bannerCount++;
        return true;
    }

    public final void setAutoCloseDelay(float autoCloseDelay) {
        this.autoCloseDelay = autoCloseDelay;
    }

    public final void setSkipAfter(int skipAfter) {
        this.skipAfter = skipAfter;
    }

    public final void setLogo(ImageData logo) { this.logo = logo; }

    public final void setEndCardVisible(boolean endCardVisible) {
        this.endCardVisible = endCardVisible;
    }

    public final void setCloseIcon(ImageData closeIcon) {
        this.closeIcon = closeIcon;
    }

    public final void setCloseLabel(String closeLabel) {
        this.closeLabel = closeLabel;
    }

    public final void setShowReplayButton(boolean showReplayButton) {
        this.showReplayButton = showReplayButton;
    }

    public final String getCloseLabel() {
        return closeLabel;
    }

    public final void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public final float getAutoCloseDelay() {
        return autoCloseDelay;
    }

    public final void setReplayLabel(String replayLabel) {
        this.replayLabel = replayLabel;
    }

    public final void setReplayEnabled(boolean replayEnabled) {
        this.replayEnabled = replayEnabled;
    }

    public final ImageData getBackground() {
        return background;
    }
}
