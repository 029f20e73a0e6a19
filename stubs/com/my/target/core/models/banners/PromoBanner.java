// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.models.banners;

import com.my.target.nativeads.models.ImageData;

/** A full-screen promo: main image and icon (never null), optional video and control icons. */
public class PromoBanner extends AbstractBanner {
    private final ImageData image = new ImageData();
    private final ImageData icon = new ImageData();
    private VideoBanner videoBanner;
    private ImageData closeIcon;
    private ImageData playIcon;
    private ImageData storeIcon;

    public PromoBanner(String id, String type) {
        super(id, type);
    }

    public ImageData getImage() {
        return image;
    }

    public ImageData getIcon() {
        return icon;
    }

    public VideoBanner getVideoBanner() {
        return videoBanner;
    }

    public void setVideoBanner(VideoBanner videoBanner) {
        this.videoBanner = videoBanner;
    }

    public ImageData getCloseIcon() {
        return closeIcon;
    }

    public void setCloseIcon(ImageData closeIcon) {
        this.closeIcon = closeIcon;
    }

    public ImageData getPlayIcon() {
        return playIcon;
    }

    public void setPlayIcon(ImageData playIcon) {
        this.playIcon = playIcon;
    }

    public ImageData getStoreIcon() {
        return storeIcon;
    }

    public void setStoreIcon(ImageData storeIcon) {
        this.storeIcon = storeIcon;
    }
}
