package com.netease.gl.compfeed.feed.list.sub.circlecomponent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int naming the scene a circle component is shown in.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface CircleComponentScene {
}
