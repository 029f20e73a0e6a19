/*
 * Holds the video banners for one ad position inside a multi-format section, plus primary and
 * secondary RequestParams lists and a tracker. Both banner entry points accept only banners whose
 * type is "video" or "statistics" and whose id is new; insertBanner places the banner at a clamped
 * index while addBanner appends. addItem routes request parameters into the two lists by their
 * primary and secondary flags.
 */
package com.my.target.core.models.sections;

import com.my.target.core.enums.SectionKind;
import com.my.target.core.models.RequestParams;
import com.my.target.core.models.Tracker;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.VideoBanner;

import java.util.ArrayList;

/**
 * Подсекция внутри MultiFormatSection, содержащая массив видео баннеров
 **/
public final class VideoSection extends AbstractSection<VideoBanner> {
    private ArrayList<RequestParams> primaryItems = new ArrayList<>();
    private ArrayList<RequestParams> secondaryItems = new ArrayList<>();
    /**
     * Created once with the section, so getTracker always returns the same non-null object.
     */
    private final Tracker tracker = new Tracker();

    public VideoSection(String placementId) {
        // Sub-sections always have position 0; their placement id is the position name given by
        // the caller.
        super(SectionKind.VIDEO, placementId, 0);
    }

    /**
     * Принимает только баннер с форматом video или statistics
     **/
    @Override
    public final boolean insertBanner(int position, Banner banner) {
        // Calls getType on the banner, so a null banner throws here rather than being rejected.
        // The later cast relies on banners of these two types being VideoBanner instances.
        final String type = banner.getType();
        if (!("video".equals(type) || "statistics".equals(type))) {
            return false;
        }
        if (findBanner(banner.getId()) != null) {
            return false;
        }

        // Indices past the end are clamped to an append: with 3 banners, position 7 becomes 3. A
        // negative position is not clamped and makes ArrayList.add throw
        // IndexOutOfBoundsException.
        if (position > banners.size()) {
            position = banners.size();
        }
        VideoBanner videoBanner = (VideoBanner) banner;
        banners.add(position, videoBanner);
        bannerCount++;
        return true;
    }

    /**
     * Принимает только баннер с форматом video или statistics
     **/
    @Override
    public final boolean addBanner(Banner banner) {
        final String type = banner.getType();
        if (!("video".equals(type) || "statistics".equals(type))) {
            return false;
        }
        if (findBanner(banner.getId()) != null) {
            return false;
        }

        VideoBanner videoBanner = (VideoBanner) banner;
        banners.add(videoBanner);
        bannerCount++;
        return true;
    }

    /**
     * Добавляет элемент в первичный или вторичный список без повторов
     **/
    public final boolean addItem(RequestParams requestParams) {
        // Duplicates are judged by equals. A params object flagged both ways goes into
        // primaryItems; only if it is already there does it go into secondaryItems. One flagged
        // neither way returns false.
        if (requestParams.isPrimary() && !primaryItems.contains(requestParams)) {
            primaryItems.add(requestParams);
            return true;
        }
        if (requestParams.isSecondary() && !secondaryItems.contains(requestParams)) {
            secondaryItems.add(requestParams);
            return true;
        }
        return false;
    }

    public final Tracker getTracker() {
        return tracker;
    }
}
