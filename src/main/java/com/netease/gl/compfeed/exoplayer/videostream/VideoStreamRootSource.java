package com.netease.gl.compfeed.exoplayer.videostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The page kind a video stream runs in (an int the root defines). */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoStreamRootSource {
}
