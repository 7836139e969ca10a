package com.netease.gl.glbase.grey;

/** Something that grey mode may turn grey: a cache key, and whether it may be cached and greyed. */
public interface IGreyClazzItem {
    Boolean canCache();

    Boolean canGrey(String value);

    String key();
}
