/*
 * Declares an empty final class with no fields, methods or behaviour.
 */
package com.netease.gl.compfeed.widget.drawer;

public final class DrawerPlaceholderF {
}
