package com.netease.gl.servicefeed.feed.helper;

public interface IFeedCompatUtil {
    String getCompatContentText(String content);

    String replaceTagTypeWithOriginalValue(String content, boolean isForward);
}
