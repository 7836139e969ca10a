package com.netease.gl.serviceshortvideo.util;

/** What ShortVideoLogHelper.java offers the other modules. */
public interface IShortVideoLogHelper {
    void setClkPhotoEventLocation(String clkPhotoEventLocation);

    void log_photo(int type);
}
