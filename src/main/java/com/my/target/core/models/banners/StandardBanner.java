/*
 * Holds the display data for one standard-format banner as plain mutable fields that a parser
 * fills through setters and a renderer reads through getters. Icon width, height and URL are not
 * stored on the banner itself but forwarded into the single ImageData held in the icon field,
 * while the main image is replaced as a whole object.
 */
package com.my.target.core.models.banners;

import com.my.target.nativeads.models.ImageData;

public final class StandardBanner extends AbstractBanner {
    /**
     * Created with the banner and never reassigned, so the three icon setters always have an
     * object to write into and may be called in any order.
     */
    private final ImageData icon = new ImageData();
    private String ctaText;
    private String title;
    private String description;
    private String advertisingLabel;
    private ImageData image;
    private String url;
    private int duration;
    private float rating;

    public StandardBanner(String id, String kind) {
        super(id, kind);
    }

    // Геттеры и сеттеры
    public final String getTitle() { return title; }
    public final String getDescription() { return description; }
    public final String getCtaText() { return ctaText; }
    public final ImageData getImage() { return image; }
    public final int getDuration() { return duration; }
    public final String getUrl() { return url; }
    public final float getRating() { return rating; }

    public final void setRating(float rating) { this.rating = rating; }
    /**
     * Stores the reference as given, so later changes to the passed ImageData are seen through
     * getImage.
     */
    public final void setImage(ImageData image) { this.image = image; }
    public final void setDuration(int duration) { this.duration = duration; }
    public final void setIconWidth(int width) { this.icon.setWidth(width); }
    public final void setIconHeight(int height) { this.icon.setHeight(height); }
    public final void setTitle(String title) { this.title = title; }
    public final void setDescription(String description) { this.description = description; }
    public final void setCtaText(String ctaText) { this.ctaText = ctaText; }
    public final void setAdvertisingLabel(String label) { this.advertisingLabel = label; }
    public final void setUrl(String url) { this.url = url; }

    public final void setIconUrl(String iconUrl) { this.icon.setUrl(iconUrl); }

    @Override
    public final String toString() {
        return "StandardBanner{id=" + id + "title=" + title + "}";
    }
}
