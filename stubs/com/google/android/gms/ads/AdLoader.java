// Stand-in for Google Mobile Ads (play-services-ads), which no registry here serves. Ad services are
// not rebuilt: a load answers "no ad" through the failure callback, posted on the main thread,
// unless a test has called Ads.setTestFill(true); then it answers with a plain test ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

import java.util.Collections;
import java.util.List;

public class AdLoader {
    private final AdListener adListener;
    private final NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
        this.appInstallListener = builder.appInstallListener;
    }

    /**
     * The request is not read; the SDK builds its ad query from it.
     */
    public void loadAd(AdRequest request) {
        Ads.load(adListener, new Runnable() {
            @Override
            public void run() {
                if (appInstallListener != null) {
                    appInstallListener.onAppInstallAdLoaded(new TestAppInstallAd());
                }
            }
        });
    }

    /** The plain app-install ad a filled load hands over: fixed texts, an icon and one image. */
    private static final class TestAppInstallAd extends NativeAppInstallAd {
        /**
         * Each call makes a new solid-colour drawable, so the icon and images are never the same
         * object twice; the SDK's images come from the ad's downloaded creatives.
         */
        private static Image image(final int color) {
            return new Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(color);
                }
            };
        }

        @Override
        public CharSequence getHeadline() {
            return "Test app";
        }

        @Override
        public CharSequence getBody() {
            return "A test app-install ad";
        }

        @Override
        public CharSequence getCallToAction() {
            return "Install";
        }

        @Override
        public Image getIcon() {
            return image(Color.BLUE);
        }

        @Override
        public List<Image> getImages() {
            return Collections.singletonList(image(Color.GRAY));
        }

        @Override
        public VideoController getVideoController() {
            return new VideoController();
        }
    }

    public static class Builder {
        private AdListener adListener;
        private NativeAppInstallAd.OnAppInstallAdLoadedListener appInstallListener;

        /**
         * Context and ad unit id are dropped; the SDK loads from that ad unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
            this.appInstallListener = listener;
            return this;
        }

        /**
         * The options are ignored, unlike the SDK, which applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
