// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.models;

import java.util.ArrayList;
import java.util.List;

/** Tracking URLs kept for a section. */
public class Tracker {
    private final List<Statistic> statistics = new ArrayList<>();

    public void addStatistic(Statistic statistic) {
        statistics.add(statistic);
    }

    public List<Statistic> getStatistics() {
        return new ArrayList<>(statistics);
    }
}
