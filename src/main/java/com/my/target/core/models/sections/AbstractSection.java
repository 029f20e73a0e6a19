/*
 * Shared base for all section kinds: it stores the section's identity, a banner list with a
 * separate counter and a list of statistics. Subclasses decide which banners addBanner and
 * insertBanner accept and must bump bannerCount themselves whenever they add to banners, since
 * getBannerCount returns the counter rather than the list size. Lookups scan the list by id, and
 * both list getters return copies, so callers cannot change the section's lists through them.
 */
package com.my.target.core.models.sections;

import com.my.target.core.models.BaseModel;
import com.my.target.core.models.Statistic;
import com.my.target.core.models.banners.Banner;

import java.util.ArrayList;

public abstract class AbstractSection<T extends Banner> extends BaseModel implements Section<T> {
    protected final String sectionId; // Формат секции
    protected String placementId; // Идентификатор плейсмента
    protected int position; // Позиция секции
    /**
     * Kept in step with banners by the subclass add methods; nothing here decrements it.
     */
    protected int bannerCount = 0; // Общее количество баннеров внутри секции
    protected ArrayList<T> banners = new ArrayList<>(); // Список баннеров внутри секции
    protected ArrayList<Statistic> ads = new ArrayList<>(); // Статистика секции
    protected String title; // Заголовок секции
    protected String footer;

    public AbstractSection(String sectionId, String placementId, int position) {
        this.sectionId = sectionId;
        this.placementId = placementId;
        this.position = position;
    }

    @Override
    public final String getSectionId() {
        return sectionId;
    }

    @Override
    public final void setFooter(String footer) {
        this.footer = footer;
    }

    /**
     * Uses the statistic's equals to reject duplicates and locks the section, so two threads
     * cannot both pass the contains check and add the same statistic. Returns false for a
     * duplicate.
     */
    public final boolean addAd(Statistic statistic) {
        synchronized (this) {
            if (!ads.contains(statistic)) {
                ads.add(statistic);
                return true; // Потокобезопасное добавление уникальной статистики
            }
            return false; // Если такая статистика уже существует
        }
    }

    @Override
    public int getBannerCount() {
        return bannerCount;
    }

    @Override
    public final T findBanner(String bannerId) {
        // Linear scan returning the first banner whose id equals bannerId, or null; a stored
        // banner with a null id would throw here. Subclasses call this before adding to keep ids
        // unique.
        for (T banner : banners) {
            if (banner.getId().equals(bannerId)) {
                return banner; // Поиск баннера по id
            }
        }
        return null; // Если не найден
    }

    @Override
    public final ArrayList<Statistic> getAds() {
        return new ArrayList<>(ads); // Возвращает копию списка статистики
    }

    @Override
    public final String getTitle() {
        return title;
    }

    @Override
    public final int getPosition() {
        return position;
    }

    @Override
    public final String getPlacementId() {
        return placementId;
    }

    @Override
    public final ArrayList<T> getBanners() {
        // The copy is shallow: its elements are the section's own banner objects, so changes made
        // to a returned banner are visible in the section.
        return new ArrayList<>(banners); // Возвращает копию списка баннеров
    }

    @Override
    public final String getFooter() {
        return footer;
    }
}
