/*
 * Loads in-stream ads for a slot using the instreamads format and reports the outcome to one
 * Listener. After a response, onResult keeps the instreamads section when it is a
 * MultiFormatSection. It signals onLoad if that section holds at least one banner, otherwise
 * onNoAd. Request errors also go to onNoAd. The track methods forward statistics through static
 * AdResponse helpers using the stored context.
 */
package com.my.target.core.facades;

import android.content.Context;

import com.my.target.core.AdConfig;
import com.my.target.core.models.AdResponse;
import com.my.target.core.models.Point;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.VideoBanner;
import com.my.target.core.models.sections.MultiFormatSection;
import com.my.target.core.models.sections.Section;

import java.util.Set;

public final class InstreamFacade extends AdFacade {
    /**
     * Shadows the base config field; after the constructor's init call, both refer to the same
     * AdConfig.
     */
    private AdConfig config;
    private MultiFormatSection section;

    public interface Listener {
        void onLoad(InstreamFacade ad);
        void onNoAd(String reason, InstreamFacade ad);
    }

    private Listener listener;

    public InstreamFacade(int slotId, Context context) {
        config = new AdConfig(slotId, "instreamads");
        init(config, context);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void trackBanner(Banner banner, String sourceUrl) {
        if (banner != null) {
            AdResponse.trackBannerStat(banner, sourceUrl, context);
        }
    }

    /**
     * banner serves only as a null guard; the statistics come from mcData and progress.
     */
    public void trackCompanions(VideoBanner banner, Set<Point> mcData, float progress) {
        if (banner != null) {
            AdResponse.trackProgressStats(mcData, progress, context);
        }
    }

    @Override
    protected void onResult(AdResponse result) {
        // Without a listener the response is ignored and section is not updated.
        if (listener == null)
            return;

        Section instreamSection = result.getSection("instreamads");
        // If the section is absent or of another type, section keeps whatever an earlier load set.
        if (instreamSection != null && instreamSection instanceof MultiFormatSection) {
            this.section = (MultiFormatSection)instreamSection;
        }

        if (section == null || section.getBannerCount() <= 0) {
            listener.onNoAd("No ad", this);
        } else {
            listener.onLoad(this);
        }
    }

    public void trackSection(Section section, String sourceUrl) {
        if (section != null) {
            AdResponse.trackSectionStat(section, sourceUrl, context);
        }
    }

    @Override
    protected void onError(String error) {
        Listener l = this.listener;
        if (l != null) {
            l.onNoAd(error, this);
        }
    }

    /**
     * Sets the config's option flag. The base setEnabled sets the separate enabled flag.
     */
    public void setEnabled2(boolean state) {
        config.setOptionEnabled(state);
    }

    public boolean isReady() {
        return config.isReady();
    }
}
