/*
 * Groups video banners by ad position: it keeps no banners of its own and instead owns one
 * VideoSection per name returned by AdPosition.getNames, created in the constructor. Callers reach
 * a sub-section through findSubSection and add banners there, while getBannerCount sums the
 * sub-sections' counts.
 */
package com.my.target.core.models.sections;

import com.my.target.core.enums.AdPosition;
import com.my.target.core.enums.SectionKind;
import com.my.target.core.models.banners.AbstractBanner;
import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;
import java.util.List;

public final class MultiFormatSection extends AbstractSection<AbstractBanner> {
    private List<VideoSection> subSections = new ArrayList<>();

    public MultiFormatSection(String placementId, int position) {
        super(SectionKind.MULTI_FORMAT, placementId, position);

        // Создание подсекций
        for (String name : AdPosition.getNames()) {
            // Each position name becomes that sub-section's placement id, which findSubSection
            // later matches against.
            subSections.add(new VideoSection(name));
        }
    }

    /**
     * Always rejects, so banners have to be added to a sub-section instead.
     */
    @Override
    public final boolean insertBanner(int position, Banner banner) {
        return false;
    }

    @Override
    public final boolean addBanner(Banner banner) {
        return false;
    }

    @Override
    public final int getBannerCount() {
        int count = 0;
        for (VideoSection section : subSections) {
            count += section.getBannerCount();
        }
        return count;
    }

    /**
     * Returns the first sub-section whose placement id equals position, or null; a null argument
     * throws.
     */
    public final VideoSection findSubSection(String position) {
        for (VideoSection subSection : subSections) {
            if (position.equals(subSection.getPlacementId())) {
                return subSection;
            }
        }
        return null;
    }

}
