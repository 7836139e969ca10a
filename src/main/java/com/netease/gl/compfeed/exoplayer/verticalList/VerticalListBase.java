/*
 * Declares an empty abstract class with no fields or methods.
 */
package com.netease.gl.compfeed.exoplayer.verticalList;

public abstract class VerticalListBase {
}
