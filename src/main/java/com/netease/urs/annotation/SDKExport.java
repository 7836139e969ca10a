package com.netease.urs.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the members that the SDK exposes to the app (kept as they are).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface SDKExport {
}
