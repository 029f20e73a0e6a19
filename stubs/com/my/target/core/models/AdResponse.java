// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.models;

import android.content.Context;

import com.my.target.Tracer;
import com.my.target.core.enums.AdPosition;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.StandardBanner;
import com.my.target.core.models.banners.VideoBanner;
import com.my.target.core.models.sections.MultiFormatSection;
import com.my.target.core.models.sections.Section;
import com.my.target.core.models.sections.StandardSection;
import com.my.target.core.net.Http;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An ad server response, kept as its raw JSON (format: README). getSection builds the section a
 * facade asks for; the track calls send the tracking requests of what they are given.
 */
public class AdResponse {
    private static final ExecutorService TRACKING = Executors.newSingleThreadExecutor();

    private final JSONObject rawData;

    public AdResponse(JSONObject rawData) {
        this.rawData = rawData;
    }

    public JSONObject getRawData() {
        return rawData;
    }

    public boolean isValid() {
        return rawData.optJSONObject("sections") != null;
    }

    public String getPlacementId() {
        return rawData.optString("placement_id", null);
    }

    public String getContentType() {
        return rawData.optString("content_type", null);
    }

    /** "instreamads" gives a MultiFormatSection, any other name a StandardSection; null if absent. */
    public Section getSection(String name) {
        JSONObject sections = rawData.optJSONObject("sections");
        JSONObject json = sections == null ? null : sections.optJSONObject(name);
        if (json == null) {
            return null;
        }
        Section section;
        if ("instreamads".equals(name)) {
            MultiFormatSection multiFormat = new MultiFormatSection(getPlacementId(), 0);
            for (String position : AdPosition.getNames()) {
                JSONArray items = json.optJSONArray(position);
                for (int i = 0; items != null && i < items.length(); i++) {
                    JSONObject item = items.optJSONObject(i);
                    VideoBanner banner = new VideoBanner(item.optString("id"), item.optString("type", "video"));
                    banner.setDuration((float) item.optDouble("duration", 0));
                    banner.setVideoUrl(item.optString("url", null));
                    addStatistics(banner, item);
                    multiFormat.findSubSection(position).addBanner(banner);
                }
            }
            section = multiFormat;
        } else {
            section = new StandardSection(getPlacementId(), 0);
            JSONArray items = json.optJSONArray("banners");
            for (int i = 0; items != null && i < items.length(); i++) {
                JSONObject item = items.optJSONObject(i);
                StandardBanner banner = new StandardBanner(item.optString("id"), item.optString("type", "banner"));
                banner.setTitle(item.optString("title", null));
                banner.setDescription(item.optString("description", null));
                banner.setCtaText(item.optString("cta", null));
                banner.setUrl(item.optString("url", null));
                banner.setIconUrl(item.optString("icon", null));
                addStatistics(banner, item);
                section.addBanner(banner);
            }
        }
        JSONArray stats = json.optJSONArray("stats");
        for (int i = 0; stats != null && i < stats.length(); i++) {
            ((com.my.target.core.models.sections.AbstractSection<?>) section).addAd(statistic(stats.optJSONObject(i)));
        }
        return section;
    }

    private static void addStatistics(Banner banner, JSONObject item) {
        JSONArray stats = item.optJSONArray("stats");
        for (int i = 0; stats != null && i < stats.length(); i++) {
            banner.addStatistic(statistic(stats.optJSONObject(i)));
        }
    }

    private static Statistic statistic(JSONObject json) {
        if (json.has("value")) {
            return new Point(json.optString("type"), json.optString("url", null), (float) json.optDouble("value"));
        }
        return new Statistic(json.optString("type"), json.optString("url", null));
    }

    public void trackClick(Banner banner, Context context) {
        trackBannerStat(banner, "click", context);
    }

    public static void trackImpression(Banner banner, Context context) {
        trackBannerStat(banner, "impression", context);
    }

    /** Sends the banner's statistics of the given type. */
    public static void trackBannerStat(Banner banner, String type, Context context) {
        for (Statistic statistic : banner.getStatistics()) {
            if (statistic.getType().equals(type)) {
                send(statistic.getUrl());
            }
        }
    }

    /** Sends the section's statistics of the given type. */
    public static void trackSectionStat(Section section, String type, Context context) {
        for (Object statistic : section.getAds()) {
            if (((Statistic) statistic).getType().equals(type)) {
                send(((Statistic) statistic).getUrl());
            }
        }
    }

    /** Sends, once, each point that playback has reached, taking it out of the set. */
    public static void trackProgressStats(Set<Point> points, float progress, Context context) {
        if (points == null) {
            return;
        }
        for (Iterator<Point> it = points.iterator(); it.hasNext(); ) {
            Point point = it.next();
            if (point.getValue() <= progress) {
                send(point.getUrl());
                it.remove();
            }
        }
    }

    private static void send(final String url) {
        if (url == null) {
            return;
        }
        TRACKING.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Http.get(url);
                } catch (IOException e) {
                    Tracer.debug("Tracking not sent: " + e.getMessage());
                }
            }
        });
    }
}
