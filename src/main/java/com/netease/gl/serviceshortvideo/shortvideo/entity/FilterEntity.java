package com.netease.gl.serviceshortvideo.shortvideo.entity;

/**
 * A filter of the camera and editor filter lists: its type (handed to the effect helper), the name and icon
 * shown, and whether it is the chosen one.
 */
public class FilterEntity {
    public final int filterType;
    public final String name;
    public final int iconResId;
    public boolean chose;

    public FilterEntity(int filterType, String name, int iconResId) {
        this.filterType = filterType;
        this.name = name;
        this.iconResId = iconResId;
    }
}
