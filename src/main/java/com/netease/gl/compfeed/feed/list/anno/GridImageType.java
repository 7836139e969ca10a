package com.netease.gl.compfeed.feed.list.anno;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the display type of a grid image item (GridImageItem.setType).
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GridImageType {
}
