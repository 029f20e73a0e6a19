/*
 * Wraps one promo banner that has already been fetched and drives its interstitial lifecycle
 * through a PromoAd.Listener. load collects the banner's images, video preview, a chosen video
 * entry and optional icons into one list. It preloads that list with the shared ImageLoader and
 * reports onComplete when loading ends, or at once if nothing needs loading. Display code calls
 * showAd, clickAd, dismissAd and completeAd. The first two also record impression or click stats
 * when a response is present, and each then notifies the listener.
 */
package com.my.target.core.facades;

import android.content.Context;
import android.text.TextUtils;

import com.my.target.Tracer;
import com.my.target.core.models.AdResponse;
import com.my.target.nativeads.models.ImageData;
import com.my.target.core.models.Point;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.PromoBanner;
import com.my.target.core.models.banners.VideoBanner;
import com.my.target.core.net.ImageLoader;
import com.my.target.core.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class InterstitialPromoFacade implements PromoAd {
    private Listener listener;
    private PromoBanner promoBanner;
    private AdResponse content;
    private Context context;

    public InterstitialPromoFacade(PromoBanner promoBanner, AdResponse content, Context context) {
        this.promoBanner = promoBanner;
        this.content = content;
        this.context = context;
        Tracer.debug("InterstitialPromoAd created. Version: 4.5.6");
    }

    @Override
    public void load() {
        List<ImageData> images = new ArrayList<>();

        // The main image and icon objects are dereferenced without null checks, so the banner must
        // supply both; only their URLs may be null.
        if (promoBanner.getImage().getUrl() != null) {
            images.add(promoBanner.getImage());    // main image
        }
        if (promoBanner.getIcon().getUrl() != null) {
            images.add(promoBanner.getIcon());
        }

        VideoBanner videoBanner = promoBanner.getVideoBanner();
        if (videoBanner != null) {
            // The preview is added only with a non-empty URL, while the main image and icon need
            // just a non-null URL.
            if (videoBanner.getPreview() != null && !TextUtils.isEmpty(videoBanner.getPreview().getUrl())) {
                images.add(videoBanner.getPreview());
            }

            // The picked video entry is added without any check, so it is preloaded along with the
            // images.
            images.add(ImageUtils.pickVideoData(videoBanner.getVideoDatas(), 360));
        }

        if (promoBanner.getCloseIcon() != null && !TextUtils.isEmpty(promoBanner.getCloseIcon().getUrl())) {
            images.add(promoBanner.getCloseIcon());
        }

        if (promoBanner.getPlayIcon() != null && !TextUtils.isEmpty(promoBanner.getPlayIcon().getUrl())) {
            images.add(promoBanner.getPlayIcon());
        }

        if (promoBanner.getStoreIcon() != null && !TextUtils.isEmpty(promoBanner.getStoreIcon().getUrl())) {
            images.add(promoBanner.getStoreIcon());
        }

        // With an empty list, onComplete fires synchronously, so callers get the same signal in
        // both cases.
        if (images.isEmpty()) {
            if (listener != null) {
                listener.onComplete(this);
            }
        } else {
            ImageLoader.getInstance().loadImages(images, context, this.imageListener);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void trackBanner(Banner banner, String sourceUrl) {
        if (banner != null) {
            AdResponse.trackBannerStat(banner, sourceUrl, context);
        }
    }

    public void trackCompanions(VideoBanner banner, Set<Point> mcData, float progress) {
        if (banner != null) {
            AdResponse.trackProgressStats(mcData, progress, context);
        }
    }

    /**
     * Impression tracking is skipped without content, but onLoad still fires.
     */
    public void showAd() {
        if (content != null) {
            AdResponse.trackImpression(promoBanner, context);
        }
        if (listener != null) {
            listener.onLoad(this);
        }
    }

    public void clickAd() {
        if (content != null) {
            content.trackClick(promoBanner, context);
        }
        if (listener != null) {
            listener.onClick(this);
        }
    }

    public PromoBanner getPromoBanner() {
        return promoBanner;
    }

    public void dismissAd() {
        if (listener != null) {
            listener.onDismiss(this);
        }
    }

    /**
     * Reports onShow; onComplete is reserved for the end of image preloading.
     */
    public void completeAd() {
        if (listener != null) {
            listener.onShow(this);
        }
    }

    /**
     * Field initializers run before the constructor body, so this callback exists whenever load
     * passes it to the loader.
     */
    private ImageLoader.ImageLoadListener imageListener = new ImageLoader.ImageLoadListener() {
        @Override
        public void onImagesLoaded() {
            if (listener != null) {
                listener.onComplete(InterstitialPromoFacade.this);
            }
        }
    };
}
