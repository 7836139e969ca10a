/*
 * Declares an empty final class with no fields or methods.
 */
package com.netease.gl.serviceappwidget.custom;

public final class WidgetCustomStyle {
}
