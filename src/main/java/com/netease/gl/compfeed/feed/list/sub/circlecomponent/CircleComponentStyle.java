package com.netease.gl.compfeed.feed.list.sub.circlecomponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int naming the style a circle component is drawn in.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CircleComponentStyle {
}
