/*
 * Unit tests that pin how the ad-model sections accept and look up what they hold. Each section
 * takes banners only of the type strings it supports and rejects a banner whose id it already
 * holds, and statistics and choices are deduplicated by equality. Video sections insert at a
 * clamped index and fill primary and secondary request slots, and a multi-format section is
 * counted through its preroll, midroll and postroll subsections. Two further tests check that a
 * playhead point given in percent becomes seconds of the banner's duration, and that AdPosition
 * hands out a fresh copy of its names on every call.
 */
package com.my.target;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.my.target.core.enums.AdPosition;
import com.my.target.core.models.Choice;
import com.my.target.core.models.Point;
import com.my.target.core.models.RequestParams;
import com.my.target.core.models.Statistic;
import com.my.target.core.models.banners.EndCardBanner;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.models.banners.StandardBanner;
import com.my.target.core.models.banners.StaticBanner;
import com.my.target.core.models.banners.VideoBanner;
import com.my.target.core.models.sections.EndCardSection;
import com.my.target.core.models.sections.MultiFormatSection;
import com.my.target.core.models.sections.StandardSection;
import com.my.target.core.models.sections.StaticSection;
import com.my.target.core.models.sections.VideoSection;

import org.junit.Test;

public class SectionsTest {

    @Test
    public void standardSectionKeepsOneBannerPerIdAndOnlyItsOwnType() {
        StandardSection section = new StandardSection("p", 0);
        assertTrue(section.addBanner(new StandardBanner("a", "banner")));
        // A new object with the same id "a" is still refused, so the count below stays 1.
        assertFalse(section.addBanner(new StandardBanner("a", "banner")));
        // The second constructor argument is the banner type; "video" is refused here even under a
        // new id.
        assertFalse(section.addBanner(new VideoBanner("b", "video")));
        assertEquals(1, section.getBannerCount());
        assertEquals("a", section.findBanner("a").getId());
        assertNull(section.findBanner("b"));
    }

    @Test
    public void sectionStatisticsAreKeptOnceByEquality() {
        StandardSection section = new StandardSection("p", 0);
        assertTrue(section.addAd(new Statistic("click", "http://x/1")));
        // An equal statistic (same type and URL) is refused. The Point below shares the URL but
        // not the type, so it counts as a second entry.
        assertFalse(section.addAd(new Statistic("click", "http://x/1")));
        assertTrue(section.addAd(new Point("playheadReachedValue", "http://x/1", 5)));
        assertEquals(2, section.getAds().size());
    }

    @Test
    public void videoSectionInsertsAtClampedPositionAndOnlyVideoTypes() {
        VideoSection section = new VideoSection("preroll");
        assertTrue(section.addBanner(new VideoBanner("a", "video")));
        // "statistics" is accepted as a video type alongside "video".
        assertTrue(section.addBanner(new VideoBanner("b", "statistics")));
        // Trace: after a and b the list is [a, b]. Inserting c at 0 gives [c, a, b]. Index 7 is
        // past the end of three items, so d is expected at the end: [c, a, b, d].
        assertTrue(section.insertBanner(0, new VideoBanner("c", "video")));
        assertTrue(section.insertBanner(7, new VideoBanner("d", "video")));
        // The duplicate-id check applies to inserts too, whatever the position.
        assertFalse(section.insertBanner(0, new VideoBanner("a", "video")));
        assertFalse(section.addBanner(new VideoBanner("e", "banner")));
        assertEquals("c", section.getBanners().get(0).getId());
        assertEquals("d", section.getBanners().get(3).getId());
        assertEquals(4, section.getBannerCount());
    }

    @Test
    public void videoSectionAddItemFillsPrimaryThenSecondary() {
        VideoSection section = new VideoSection("preroll");
        RequestParams both = new RequestParams("http://x/wrapper");
        both.setPrimary(true);
        both.setSecondary(true);
        // One params object flagged both primary and secondary is expected to be taken twice, once
        // per slot. The third add finds both slots filled, and params with neither flag are never
        // taken.
        assertTrue(section.addItem(both));
        assertTrue(section.addItem(both));
        assertFalse(section.addItem(both));
        assertFalse(section.addItem(new RequestParams("http://x/none")));
    }

    @Test
    public void multiFormatSectionCountsItsSubsectionsOnly() {
        MultiFormatSection section = new MultiFormatSection("p", 0);
        // The multi-format section refuses banners itself. Its count is the sum over its
        // subsections: 1 in preroll plus 1 in midroll gives 2.
        assertFalse(section.addBanner(new VideoBanner("a", "video")));
        section.findSubSection("preroll").addBanner(new VideoBanner("a", "video"));
        section.findSubSection("midroll").addBanner(new VideoBanner("b", "video"));
        assertEquals(2, section.getBannerCount());
        // Subsections exist without any setup, each with its position name as its placement id.
        assertEquals("postroll", section.findSubSection("postroll").getPlacementId());
        assertNull(section.findSubSection("nowhere"));
    }

    @Test
    public void staticSectionTracksPlayableBannersAndUniqueChoices() {
        StaticSection section = new StaticSection("p", 0);
        StaticBanner a = new StaticBanner("a", "static");
        StaticBanner b = new StaticBanner("b", "static");
        a.setPlayable(true);
        b.setPlayable(true);
        section.addBanner(a);
        section.addBanner(b);
        assertTrue(section.isBannerPlayable("a"));
        assertFalse(section.isBannerPlayable("unknown"));
        // This returns false while b is still playable, and true once the last playable banner (b)
        // is deactivated.
        assertFalse(section.deactivateBanner("a"));
        assertFalse(section.isBannerPlayable("a"));
        assertTrue(section.deactivateBanner("b"));

        Choice yes = new Choice("1");
        assertTrue(section.addChoice(yes));
        // A second Choice with the same id is refused, and lookup returns the instance added
        // first.
        assertFalse(section.addChoice(new Choice("1")));
        assertSame(yes, section.findChoice("1"));
    }

    @Test
    public void endCardSectionTakesEndCardAndPromoBannersOnly() {
        EndCardSection section = new EndCardSection("p", 0);
        assertTrue(section.addBanner(new EndCardBanner("a", "endcard")));
        assertTrue(section.insertBanner(0, new PromoBanner("b", "promo")));
        // The id "a" is already held by the end card, so a promo banner with that id is refused.
        assertFalse(section.addBanner(new PromoBanner("a", "promo")));
        assertFalse(section.addBanner(new StandardBanner("c", "banner")));
        // Though b was inserted at position 0, it is expected at index 1, behind end card a.
        assertEquals("b", section.getBanners().get(1).getId());
    }

    @Test
    public void playheadStatisticPercentBecomesSecondsOfDuration() {
        VideoBanner banner = new VideoBanner("a", "video");
        banner.setDuration(20);
        Point quarter = new Point("playheadReachedValue", "http://x/q", 25);
        Point start = new Point("playheadReachedValue", "http://x/s", 0);
        assertTrue(banner.addStatistic(quarter));
        assertTrue(banner.addStatistic(start));
        // Trace: 25 percent of a 20 s duration is 20 × 25 / 100 = 5 s, and 0 percent stays 0.
        assertEquals(5f, quarter.getValue(), 0f);
        assertEquals(0f, start.getValue(), 0f);
    }

    @Test
    public void adPositionNamesAreACopy() {
        String[] names = AdPosition.getNames();
        // Writing into the returned array must not change what the next call returns.
        names[0] = "changed";
        assertArrayEquals(new String[] {"preroll", "postroll", "pauseroll", "midroll"}, AdPosition.getNames());
        assertNotSame(AdPosition.getNames(), AdPosition.getNames());
    }
}
