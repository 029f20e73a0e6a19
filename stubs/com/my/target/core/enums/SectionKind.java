// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.enums;

/** Section ids of the section kinds. */
public final class SectionKind {
    public static final String STANDARD = "standard";
    public static final String MULTI_FORMAT = "multiformat";
    public static final String VIDEO = "video";
    public static final String STATIC = "static";
    public static final String END_CARD = "endcard";
    public static final String POST_ROLL = "postroll";

    private SectionKind() {
    }
}
