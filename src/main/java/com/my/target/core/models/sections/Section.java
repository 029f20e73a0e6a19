package com.my.target.core.models.sections;

import com.my.target.core.models.Statistic;
import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;

/**
 * Секция, которая содержит в себе массив баннеров
 **/
public interface Section<T extends Banner> {
    /**
     * Формат секции
     **/
    String getSectionId();

    void setFooter(String footer);

    /**
     * Implementations may ignore the position or reject the banner; false means it was not stored.
     */
    boolean insertBanner(int position, Banner banner);
    boolean addBanner(Banner banner);

    ArrayList<Statistic> getAds();

    /**
     * Общее количество баннеров находящихся в секции
     **/
    int getBannerCount();

    /**
     * Заголовок секции
     **/
    String getTitle();

    /**
     * Позиция секции
     **/
    int getPosition();

    /**
     * Идентификатор плейсмента
     **/
    String getPlacementId();

    /**
     * Returns null when no banner has this id.
     */
    T findBanner(String id);

    ArrayList<T> getBanners();

    String getFooter();
}
