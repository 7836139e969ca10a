package com.netease.android.extension.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 标记尚在试验中的 API
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Experimental {
}
