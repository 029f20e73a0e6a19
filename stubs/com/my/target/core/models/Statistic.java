// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.models;

/** A tracking request: its type (click, impression, ...) and the URL to call. */
public class Statistic {
    private final String type;
    private final String url;

    public Statistic(String type, String url) {
        this.type = type;
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Statistic) || o.getClass() != getClass()) {
            return false;
        }
        Statistic other = (Statistic) o;
        return type.equals(other.type) && (url == null ? other.url == null : url.equals(other.url));
    }

    @Override
    public int hashCode() {
        return 31 * type.hashCode() + (url == null ? 0 : url.hashCode());
    }
}
