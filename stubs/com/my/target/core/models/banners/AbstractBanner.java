// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.models.banners;

import com.my.target.core.models.Statistic;

import java.util.ArrayList;
import java.util.List;

/** A banner's id, type and the statistics its tracking sends. */
public abstract class AbstractBanner implements Banner {
    protected String id;
    protected final String type;
    private final List<Statistic> statistics = new ArrayList<>();

    public AbstractBanner(String id, String type) {
        this.id = id;
        this.type = type;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getType() {
        return type;
    }

    /** Keeps each distinct statistic once; false for one already kept. */
    @Override
    public synchronized boolean addStatistic(Statistic statistic) {
        if (statistics.contains(statistic)) {
            return false;
        }
        return statistics.add(statistic);
    }

    @Override
    public synchronized List<Statistic> getStatistics() {
        return new ArrayList<>(statistics);
    }
}
