// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.models;

/** One answer a static section offers. */
public class Choice {
    private final String id;

    public Choice(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
