/*
 * Single-method contract for starting a load, implemented by AdFacade and extended by PromoAd.
 */
package com.my.target.core.facades;

public interface Loadable {
    public void load();
}
