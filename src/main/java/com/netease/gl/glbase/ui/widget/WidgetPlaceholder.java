/*
 * An empty final class with no members.
 */
package com.netease.gl.glbase.ui.widget;

public final class WidgetPlaceholder {
}
