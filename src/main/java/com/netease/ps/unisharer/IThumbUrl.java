package com.netease.ps.unisharer;

/**
 * A share content whose thumbnail is also at a URL (QQ takes the URL).
 */
public interface IThumbUrl {
    String getThumbUrl();
}
