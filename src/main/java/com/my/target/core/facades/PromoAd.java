/*
 * Adds a listener to Loadable for promo lifecycle events: load, show, no ad, dismiss, preload
 * complete and click.
 */
package com.my.target.core.facades;

public interface PromoAd extends Loadable {
    public interface Listener {
        void onLoad(PromoAd promoAd);
        void onShow(PromoAd promoAd);
        void onNoAd(String reason, PromoAd promoAd);
        void onDismiss(PromoAd promoAd);
        void onComplete(PromoAd promoAd);
        void onClick(PromoAd promoAd);
    }

    void setListener(Listener listener);
}
