package com.netease.gl.serviceshortvideo.util;

/**
 * The editor's beauty settings: those of {@link IFuBeautyParamsCache} plus the chosen filter.
 */
public interface IVideoEditFuBeautyParamsCache extends IFuBeautyParamsCache {
    int getFilter();

    void setFilter(int filterPosition);

    void getDataFromSharePreferences();
}
