package com.netease.gl.compfeed.event.tab;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** The id of a tab of the trading zone (a string). */
@Retention(RetentionPolicy.SOURCE)
public @interface CbgTabId {
}
