/*
 * An empty final class with no fields, methods or behavior.
 */
package com.netease.gl.serviceshortvideo.shortvideo.utils;

public final class ShortVideoUtils {
}
