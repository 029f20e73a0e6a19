// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core;

import com.my.target.ads.CustomParams;

/** What one ad slot asks for: slot id, format and custom params, and whether it may show. */
public class AdConfig {
    private final int slotId;
    private final String format;
    private CustomParams customParams = new CustomParams();
    private boolean enabled = true;
    private boolean optionEnabled = true;

    public AdConfig(int slotId, String format) {
        this.slotId = slotId;
        this.format = format;
    }

    public int getSlotId() {
        return slotId;
    }

    public String getFormat() {
        return format;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public void setCustomParams(CustomParams customParams) {
        this.customParams = customParams;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setOptionEnabled(boolean optionEnabled) {
        this.optionEnabled = optionEnabled;
    }

    /** Ready while both the slot and its option are enabled. */
    public boolean isReady() {
        return enabled && optionEnabled;
    }
}
