// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.net;

/** Where ad requests go: a base URL per format, or customUrl when it is set. */
public final class NetConfig {
    public static String customUrl;

    private static final String BASE_URL = "https://ads.example/mobile/";

    private NetConfig() {
    }

    public static String getBaseUrl(String format) {
        return BASE_URL + format + "/";
    }
}
