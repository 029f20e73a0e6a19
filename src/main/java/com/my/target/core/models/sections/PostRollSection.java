/*
 * Holds post-roll banners together with the close flag and labels shown with them. addBanner
 * appends a banner only if it is a PostRollBanner whose id is not already present, incrementing
 * bannerCount with it; insertBanner ignores the position and delegates, so banners stay in arrival
 * order.
 */
package com.my.target.core.models.sections;

import com.my.target.core.enums.SectionKind;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.PostRollBanner;

public final class PostRollSection extends AbstractSection<PostRollBanner> {
    /**
     * Close is enabled and the labels default to "Close" and "Replay" until set.
     */
    private boolean closeEnabled = true;
    private String closeLabel = "Close";
    private String replayLabel = "Replay";

    public PostRollSection(String placementId, int position) {
        super(SectionKind.POST_ROLL, placementId, position);
    }

    public final void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
    }

    @Override
    public final boolean insertBanner(int position, Banner banner) {
        return addBanner(banner);
    }

    @Override
    public final boolean addBanner(Banner banner) {
        // The instanceof test comes first, so a null or foreign banner is rejected before getId is
        // called.
        if (banner instanceof PostRollBanner && findBanner(banner.getId()) == null) {
            PostRollBanner postRollBanner = (PostRollBanner) banner;
            banners.add(postRollBanner);
            bannerCount++;
            return true;
        }
        return false;
    }

    // Геттеры и сеттеры

    public final void setCloseLabel(String closeLabel) {
        this.closeLabel = closeLabel;
    }

    public final String getCloseLabel() {
        return closeLabel;
    }

    public final void setReplayLabel(String replayLabel) {
        this.replayLabel = replayLabel;
    }

    public final boolean isCloseEnabled() {
        return closeEnabled;
    }

    public final String getReplayLabel() {
        return replayLabel;
    }
}
