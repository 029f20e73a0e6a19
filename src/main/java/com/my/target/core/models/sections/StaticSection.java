/*
 * Holds static banners, a list of Choice entries and a set of text fields, and keeps a
 * section-wide ctaEnabled flag tracking whether any banner is playable. addBanner can only raise
 * the flag, when a playable banner arrives; deactivateBanner clears a banner's playable state,
 * recomputes the flag from all banners and reports whether it flipped. Choices are deduplicated by
 * id through findChoice, banners by id through findBanner.
 */
package com.my.target.core.models.sections;

import com.my.target.core.enums.SectionKind;
import com.my.target.core.models.Choice;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.StaticBanner;

import java.util.ArrayList;

/**
 * Секция со статическими форматами
 **/
public final class StaticSection extends AbstractSection<StaticBanner> {
    /**
     * Starts false, so a section without a playable banner keeps the flag off.
     */
    private boolean ctaEnabled = false;
    private ArrayList<Choice> choices = new ArrayList<>();

    private String imageUrl;
    private String description;
    private String label;
    private String placeholder;

    private String buttonText;

    private String sponsor;
    private String privacyUrl;
    private String brand;
    private String subtitle;
    private String ctaText;

    public StaticSection(String placementId, int position) {
        super(SectionKind.STATIC, placementId, position);
    }

    public final String getBrand() {
        return brand;
    }

    /**
     * Позиция не учитывается, баннер добавляется в конец списка
     **/
    @Override
    public final boolean insertBanner(int position, Banner banner) {
        return addBanner(banner);
    }

    @Override
    public final boolean addBanner(Banner banner) {
        if (banner instanceof StaticBanner && findBanner(banner.getId()) == null) {
            StaticBanner staticBanner = (StaticBanner) banner;
            banners.add(staticBanner);
            bannerCount++;
            // Only raises the flag; adding a non-playable banner leaves it as it was.
            if (staticBanner.isPlayable() && !ctaEnabled) {
                ctaEnabled = true;
            }
            return true;
        }
        return false;
    }

    /**
     * Rejects a choice whose id is already present and returns false; otherwise appends it in
     * arrival order.
     */
    public final boolean addChoice(Choice choice) {
        if (findChoice(choice.getId()) == null) {
            choices.add(choice);
            return true;
        }
        return false;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    public final String getDescription() {
        return description;
    }

    public final void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public final String getCtaText() {
        return ctaText;
    }

    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public final void setCtaText(String ctaText) {
        this.ctaText = ctaText;
    }

    public final void setSponsor(String sponsor) {
        this.sponsor = sponsor;
    }

    public final void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * Returns false both for a non-playable banner and for an id not in the section, so the result
     * cannot tell the two apart.
     */
    public final boolean isBannerPlayable(String bannerId) {
        for (StaticBanner banner : banners) {
            if (banner.getId().equals(bannerId)) {
                return banner.isPlayable();
            }
        }
        return false;
    }

    /**
     * Деактивирование баннера по id; возвращает true, если изменился общий флаг секции
     **/
    public final boolean deactivateBanner(String bannerId) {
        boolean anyPlayable = false;
        // Every banner with a matching id is switched off, and the loop runs over the whole list
        // so the flag is recomputed from all banners after the change.
        for (StaticBanner banner : banners) {
            if (banner.getId().equals(bannerId)) {
                banner.setPlayable(false);
            }
            // Once one playable banner is found, later banners are not queried; the deactivation
            // above still runs for them.
            if (!anyPlayable) {
                anyPlayable = banner.isPlayable();
            }
        }

        // Example: A and B are playable and the flag is true. Deactivating A leaves B playable, so
        // nothing changes and false is returned; deactivating B next leaves none, the flag becomes
        // false and true is returned. An unknown id still triggers the recompute.
        if (anyPlayable != ctaEnabled) {
            this.ctaEnabled = anyPlayable;
            return true;
        }
        return false;
    }

    /**
     * Linear scan by id returning the first match or null; a stored choice with a null id would
     * throw.
     */
    public final Choice findChoice(String id) {
        for (Choice choice : choices) {
            if (choice.getId().equals(id)) {
                return choice;
            }
        }
        return null;
    }

}
