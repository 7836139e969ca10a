package com.netease.gl.compfeed.exoplayer.videostream;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A finer page kind than VideoStreamRootSource, for the roots that need one (0 none). */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoStreamRootFrom {
}
