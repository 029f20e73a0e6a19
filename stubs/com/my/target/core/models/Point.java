// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.models;

/** A statistic sent once playback reaches value (seconds). */
public class Point extends Statistic {
    private float value;

    public Point(String type, String url, float value) {
        super(type, url);
        this.value = value;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && ((Point) o).value == value;
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + Float.floatToIntBits(value);
    }
}
