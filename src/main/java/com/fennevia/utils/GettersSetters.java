/*
 * Plain data holder shared by the screens and adapters, with one record per list row, pager page
 * or map place. Text fields start as null and the two drawable fields start at 0, so a caller must
 * set each field that a given screen reads.
 */
package com.fennevia.utils;

public class GettersSetters {
    /**
     * image is read either as a drawable resource name, looked up through getIdentifier by the
     * list adapter, or as a resource id in decimal text that the home pager parses with
     * Integer.valueOf.
     */
    String title = null,
            description = null,
            image = null,
            mapPlaceId = null,
            mapLocationName = null;
    /**
     * Drawable resource ids for a pager page's background and foreground image, where 0 means not
     * set.
     */
    int ViewPagerBg = 0, ViewPagerImage = 0;
    String subLocalityLevel = null;

    public String getSubLocalityLevel() {
        return subLocalityLevel;
    }

    public int getViewPagerBg() {
        return ViewPagerBg;
    }

    public void setViewPagerBg(int viewPagerBg) {
        ViewPagerBg = viewPagerBg;
    }

    public int getViewPagerImage() {
        return ViewPagerImage;
    }

    public void setViewPagerImage(int viewPagerImage) {
        ViewPagerImage = viewPagerImage;
    }

    public String getMapPlaceId() {
        return mapPlaceId;
    }

    public void setMapPlaceId(String mapPlaceId) {
        this.mapPlaceId = mapPlaceId;
    }

    public String getMapLocationName() {
        return mapLocationName;
    }

    public void setMapLocationName(String mapLocationName) {
        this.mapLocationName = mapLocationName;
    }

    public void setSubLocalityLevel(String subLocalityLevel) {
        this.subLocalityLevel = subLocalityLevel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
