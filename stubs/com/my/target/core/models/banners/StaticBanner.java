// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.models.banners;

/** A banner of a static section; a playable one enables the section's call to action. */
public class StaticBanner extends AbstractBanner {
    private boolean playable;

    public StaticBanner(String id, String type) {
        super(id, type);
    }

    public boolean isPlayable() {
        return playable;
    }

    public void setPlayable(boolean playable) {
        this.playable = playable;
    }
}
