/*
 * Loads a standard 320x50 ad for a slot, with optional custom parameters and an autoplay flag, and
 * exposes the loaded data to display code. A response counts as an ad only when it is valid, has a
 * placement id and contains the standard_320x50 section; otherwise the Listener gets onNoAd. Later
 * calls read the stored section and content to track banner shows and clicks by id. They also
 * return the raw JSON, the section's banners, or the HTML section and its companion settings. copy
 * builds a new, unloaded facade with the same slot, context, custom params and autoplay.
 */
package com.my.target.core.facades;

import android.content.Context;

import com.my.target.ads.CustomParams;
import com.my.target.core.AdConfig;
import com.my.target.core.enums.SectionKind;
import com.my.target.core.models.AdResponse;
import com.my.target.core.models.Companion;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.StandardBanner;
import com.my.target.core.models.sections.Section;
import com.my.target.core.models.sections.StandardSection;

import java.util.ArrayList;

import org.json.JSONObject;

public final class StandardFacade extends AdFacade {
    /**
     * The constructor always overwrites this initial value.
     */
    private boolean autoPlay = true;
    private final AdConfig config;
    private Section section;

    public StandardFacade(int slotId, Context context, CustomParams customParams, Boolean autoplay) {
        config = new AdConfig(slotId, "standard_320x50");

        if (customParams != null) {
            config.setCustomParams(customParams);
        }
        // autoplay is a Boolean, so passing null throws NullPointerException on unboxing.
        this.autoPlay = autoplay;
        init(config, context);
    }

    public interface Listener {
        void onLoad(StandardFacade ad);
        void onNoAd(String reason, StandardFacade ad);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void onResult(AdResponse result) {
        if (listener == null)
            return;

        // When a response is rejected here, section keeps any value from an earlier load.
        if (!result.isValid() || result.getPlacementId() == null) {
            listener.onNoAd("No ad", this);
        } else {
            section = result.getSection("standard_320x50");
            if (section != null) {
                listener.onLoad(this);
            } else {
                listener.onNoAd("No ad", this);
            }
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
     * Does nothing until a load has stored both section and content, or when no banner matches the
     * id.
     */
    public void trackBannerClick(String bannerId) {
        Section sec = section;
        AdResponse content = this.content;
        if (sec != null && content != null) {
            Banner banner = sec.findBanner(bannerId);
            if (banner != null) {
                content.trackClick(banner, context);
            }
        }
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public String getPlacementId() {
        if (content != null) {
            return content.getPlacementId();
        }
        return null;
    }

    /**
     * Unlike trackBannerClick, section is not null-checked here, so a call before a successful
     * load throws NullPointerException.
     */
    public void trackBannerShow(String bannerId) {
        Banner banner = section.findBanner(bannerId);
        if (banner != null) {
            AdResponse.trackImpression(banner, context);
        }
    }

    public JSONObject getContentJson() {
        AdResponse cont = this.content;
        if (cont != null) {
            return cont.getRawData();
        }
        return null;
    }

    public String getSectionId() {
        Section sec = section;
        if (sec != null) {
            return sec.getTitle();
        }
        return null;
    }

    public ArrayList<StandardBanner> getSectionItems() {
        Section sec = this.section;
        if (sec != null) {
            return sec.getBanners();
        }
        return null;
    }

    public String getContentType() {
        AdResponse cont = this.content;
        if (cont != null) {
            return cont.getContentType();
        }
        return null;
    }

    /**
     * Needs a loaded section. It returns the section cast to StandardSection only when its id
     * equals SectionKind.STANDARD, and null for any other kind.
     */
    public StandardSection getHtmlSection() {
        if (SectionKind.STANDARD.equals(section.getSectionId()))
            return (StandardSection)section;
        else
            return null;
    }

    /**
     * The copy carries no loaded section or content, so it needs its own load before use.
     */
    public StandardFacade copy() {
        return new StandardFacade(config.getSlotId(), context, config.getCustomParams(), autoPlay);
    }

    /**
     * Returns the standard section's settings as the companion, with the same loaded-section
     * requirement and id check as getHtmlSection.
     */
    public Companion getCompanion() {
        if (SectionKind.STANDARD.equals(section.getSectionId()))
            return ((StandardSection)section).getSettings();
        else
            return null;
    }
}
