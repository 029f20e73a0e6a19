// Stand-in for the part of the com.my.target ad SDK that did not come with this project (no registry
// serves the version these files belong to): a small working replacement, members its callers use.
package com.my.target.core.models.banners;

import com.my.target.core.models.Statistic;

import java.util.List;

/** An ad item of a section. */
public interface Banner {
    String getId();

    String getType();

    boolean addStatistic(Statistic statistic);

    List<Statistic> getStatistics();
}
