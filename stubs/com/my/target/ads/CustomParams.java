// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.ads;

/** Extra key/value pairs an app attaches to its ad requests. */
public class CustomParams {
}
